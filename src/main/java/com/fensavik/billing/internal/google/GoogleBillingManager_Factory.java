/*
 * Builds GoogleBillingManager objects for Dagger from nine providers. create() only stores them.
 * Each get() reads every provider at that moment, left to right in parameter order, and hands the
 * values to newInstance(), which calls the Kotlin constructor in the same order. newInstance() can
 * also be called directly with ready values, which bypasses the providers.
 */
package com.fensavik.billing.internal.google;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fensavik.api.ApiManager;
import com.fensavik.base.BaseManager;
import com.fensavik.base.Storage;
import com.fensavik.base.internal.StoreType;
import com.fensavik.billing.internal.BillingConfig;
import com.fensavik.billing.internal.BillingUtils;
import com.fensavik.billing.listeners.BillingResultListener;
import com.fensavik.utils.UtilsManager;

/**
 * Builds a new instance on every get(); the component wraps it in DoubleCheck, so it holds one.
 */
public final class GoogleBillingManager_Factory implements Factory<GoogleBillingManager> {
  private final Provider<AndroidBillingClient> androidBillingClientProvider;

  private final Provider<BillingConfig> billingConfigProvider;

  /**
   * May give null: the manager declares billingResultListener, apiManager and baseManager as
   * nullable, so a null from this provider or the next two passes through the constructor
   * unchanged.
   */
  private final Provider<BillingResultListener> billingResultListenerProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<BaseManager> baseManagerProvider;

  /**
   * Unlike the three above, utilsManager, storage, billingUtils, storeType, androidBillingClient
   * and billingConfig are non-null in the Kotlin constructor. Kotlin checks such parameters on
   * entry, so a null from their providers fails in newInstance() with a NullPointerException
   * rather than later in the manager.
   */
  private final Provider<UtilsManager> utilsManagerProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<BillingUtils> billingUtilsProvider;

  private final Provider<StoreType> storeTypeProvider;

  private GoogleBillingManager_Factory(Provider<AndroidBillingClient> androidBillingClientProvider,
      Provider<BillingConfig> billingConfigProvider,
      Provider<BillingResultListener> billingResultListenerProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<BaseManager> baseManagerProvider,
      Provider<UtilsManager> utilsManagerProvider,
      Provider<Storage> storageProvider,
      Provider<BillingUtils> billingUtilsProvider,
      Provider<StoreType> storeTypeProvider) {
    this.androidBillingClientProvider = androidBillingClientProvider;
    this.billingConfigProvider = billingConfigProvider;
    this.billingResultListenerProvider = billingResultListenerProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.baseManagerProvider = baseManagerProvider;
    this.utilsManagerProvider = utilsManagerProvider;
    this.storageProvider = storageProvider;
    this.billingUtilsProvider = billingUtilsProvider;
    this.storeTypeProvider = storeTypeProvider;
  }

  @Override
  public GoogleBillingManager get() {
    // Java evaluates the arguments left to right, so the providers are called in field order. If
    // one throws, the ones after it are not called and no manager is built.
    return newInstance(androidBillingClientProvider.get(), billingConfigProvider.get(), billingResultListenerProvider.get(), apiManagerProvider.get(), baseManagerProvider.get(), utilsManagerProvider.get(), storageProvider.get(), billingUtilsProvider.get(), storeTypeProvider.get());
  }

  public static GoogleBillingManager_Factory create(Provider<AndroidBillingClient> androidBillingClientProvider,
      Provider<BillingConfig> billingConfigProvider,
      Provider<BillingResultListener> billingResultListenerProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<BaseManager> baseManagerProvider,
      Provider<UtilsManager> utilsManagerProvider,
      Provider<Storage> storageProvider,
      Provider<BillingUtils> billingUtilsProvider,
      Provider<StoreType> storeTypeProvider) {
    return new GoogleBillingManager_Factory(androidBillingClientProvider, billingConfigProvider, billingResultListenerProvider, apiManagerProvider, baseManagerProvider, utilsManagerProvider, storageProvider, billingUtilsProvider, storeTypeProvider);
  }

  /**
   * Arguments must follow the constructor's order. Each one has a distinct type here, so a swap
   * fails to compile rather than mixing values.
   */
  public static GoogleBillingManager newInstance(AndroidBillingClient androidBillingClient, BillingConfig billingConfig, BillingResultListener billingResultListener, ApiManager apiManager, BaseManager baseManager, UtilsManager utilsManager, Storage storage, BillingUtils billingUtils, StoreType storeType) {
    return new GoogleBillingManager(androidBillingClient, billingConfig, billingResultListener, apiManager, baseManager, utilsManager, storage, billingUtils, storeType);
  }
}
