package com.fensavik.base.analytics.utils;

import Ba.d_2;
import Ba.i_2;

import android.content.Context;

/**
 * Builds AnalyticsFirebaseMethods from an Android Context supplied by its provider.
 */
public final class AnalyticsFirebaseMethods_Factory implements d_2<AnalyticsFirebaseMethods> {
  private final i_2<Context> contextProvider;

  private AnalyticsFirebaseMethods_Factory(i_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsFirebaseMethods get() {
    return newInstance(contextProvider.get());
  }

  public static AnalyticsFirebaseMethods_Factory create(i_2<Context> contextProvider) {
    return new AnalyticsFirebaseMethods_Factory(contextProvider);
  }

  /**
   * Direct construction from a Context that is already at hand.
   */
  public static AnalyticsFirebaseMethods newInstance(Context context) {
    return new AnalyticsFirebaseMethods(context);
  }
}
