/*
 * Builds AndroidBillingClient objects for Dagger from a Context and a BillingUtils. create()
 * stores the two providers, and get() reads both and passes them on through newInstance(), which
 * is the one place that calls the constructor.
 */
package com.fensavik.billing.internal.google;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;

import com.fensavik.billing.internal.BillingUtils;

/**
 * Builds a new instance on every get(); the component wraps it in DoubleCheck, so it holds one.
 */
public final class AndroidBillingClient_Factory implements Factory<AndroidBillingClient> {
  private final Provider<Context> contextProvider;

  private final Provider<BillingUtils> billingUtilsProvider;

  /**
   * Private, so create() is the only way to get a factory. The providers are stored here, not
   * called, so nothing is read from them until get() runs.
   */
  private AndroidBillingClient_Factory(Provider<Context> contextProvider,
      Provider<BillingUtils> billingUtilsProvider) {
    this.contextProvider = contextProvider;
    this.billingUtilsProvider = billingUtilsProvider;
  }

  @Override
  public AndroidBillingClient get() {
    return newInstance(contextProvider.get(), billingUtilsProvider.get());
  }

  public static AndroidBillingClient_Factory create(Provider<Context> contextProvider,
      Provider<BillingUtils> billingUtilsProvider) {
    return new AndroidBillingClient_Factory(contextProvider, billingUtilsProvider);
  }

  public static AndroidBillingClient newInstance(Context context, BillingUtils billingUtils) {
    return new AndroidBillingClient(context, billingUtils);
  }
}
