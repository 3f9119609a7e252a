/*
 * Builds BillingUtils for Dagger from five providers, one per constructor parameter. create stores
 * the providers, and each get() asks all five for a value and passes them in constructor order to
 * newInstance, which calls the BillingUtils constructor. newInstance can also be called with plain
 * values and no providers.
 */
package com.fensavik.billing.internal;

import dagger.internal.Factory;
import dagger.internal.Provider;

import androidx.appcompat.app.AppCompatActivity;

import com.fensavik.base.BaseManager;
import com.fensavik.base.Storage;
import com.fensavik.billing.listeners.BillingResultListener;

/**
 * Builds a new BillingUtils on every get(); the component leaves it unscoped.
 */
public final class BillingUtils_Factory implements Factory<BillingUtils> {
  private final Provider<BillingConfig> billingConfigProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<BaseManager> baseManagerProvider;

  private final Provider<BillingResultListener> billingResultListenerProvider;

  private final Provider<AppCompatActivity> appCompatActivityProvider;

  /**
   * Private, so create is the only entry point; no provider is called until get().
   */
  private BillingUtils_Factory(Provider<BillingConfig> billingConfigProvider,
      Provider<Storage> storageProvider,
      Provider<BaseManager> baseManagerProvider,
      Provider<BillingResultListener> billingResultListenerProvider,
      Provider<AppCompatActivity> appCompatActivityProvider) {
    this.billingConfigProvider = billingConfigProvider;
    this.storageProvider = storageProvider;
    this.baseManagerProvider = baseManagerProvider;
    this.billingResultListenerProvider = billingResultListenerProvider;
    this.appCompatActivityProvider = appCompatActivityProvider;
  }

  @Override
  public BillingUtils get() {
    // baseManager and billingResultListener may come back null, since BillingUtils declares them
    // nullable. A null billingConfig, storage or activity instead makes the Kotlin constructor
    // throw at its parameter null check.
    return newInstance(billingConfigProvider.get(), storageProvider.get(), baseManagerProvider.get(), billingResultListenerProvider.get(), appCompatActivityProvider.get());
  }

  public static BillingUtils_Factory create(Provider<BillingConfig> billingConfigProvider,
      Provider<Storage> storageProvider,
      Provider<BaseManager> baseManagerProvider,
      Provider<BillingResultListener> billingResultListenerProvider,
      Provider<AppCompatActivity> appCompatActivityProvider) {
    return new BillingUtils_Factory(billingConfigProvider, storageProvider, baseManagerProvider, billingResultListenerProvider, appCompatActivityProvider);
  }

  /**
   * Builds with no providers, for a caller that already holds the five values.
   */
  public static BillingUtils newInstance(BillingConfig billingConfig, Storage storage, BaseManager baseManager, BillingResultListener billingResultListener, AppCompatActivity appCompatActivity) {
    return new BillingUtils(billingConfig, storage, baseManager, billingResultListener, appCompatActivity);
  }
}
