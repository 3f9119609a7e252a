/*
 * Builds a MetaMatcher from an application Context: create stores the context provider, and each
 * get reads a Context from it and constructs a new MetaMatcher through newInstance, so nothing is
 * cached here.
 */
package com.fensavik.base.config.internal;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;

public final class MetaMatcher_Factory implements Factory<MetaMatcher> {
  private final Provider<Context> appContextProvider;

  private MetaMatcher_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  public static MetaMatcher_Factory create(Provider<Context> appContextProvider) {
    return new MetaMatcher_Factory(appContextProvider);
  }

  public static MetaMatcher newInstance(Context appContext) {
    return new MetaMatcher(appContext);
  }

  @Override
  public MetaMatcher get() {
    return newInstance(appContextProvider.get());
  }
}
