package com.fensavik.base.config.internal;

import Ba.d_2;
import Ba.i_2;

import android.content.Context;

/**
 * Factory for MetaMatcher; the Context comes from the provider on each get(), and each call
 * returns a new MetaMatcher.
 */
public final class MetaMatcher_Factory implements d_2<MetaMatcher> {
  private final i_2<Context> appContextProvider;

  private MetaMatcher_Factory(i_2<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  public static MetaMatcher_Factory create(i_2<Context> appContextProvider) {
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
