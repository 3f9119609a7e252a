/*
 * Supplies AnalyticsFirebaseMethods instances for Dagger, building each one from an Android
 * Context pulled from the provider at get() time.
 */
package com.fensavik.base.analytics.utils;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;

public final class AnalyticsFirebaseMethods_Factory implements Factory<AnalyticsFirebaseMethods> {
  private final Provider<Context> contextProvider;

  private AnalyticsFirebaseMethods_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsFirebaseMethods get() {
    // A new object is built per call, and the Context is resolved only here, not when the factory
    // is created.
    return newInstance(contextProvider.get());
  }

  public static AnalyticsFirebaseMethods_Factory create(Provider<Context> contextProvider) {
    return new AnalyticsFirebaseMethods_Factory(contextProvider);
  }

  public static AnalyticsFirebaseMethods newInstance(Context context) {
    return new AnalyticsFirebaseMethods(context);
  }
}
