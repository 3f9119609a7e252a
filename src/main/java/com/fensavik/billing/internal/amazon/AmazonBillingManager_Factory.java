/*
 * Builds AmazonBillingManager for Dagger from nine providers, one per constructor parameter and in
 * the same order. create stores the providers, and each get() asks all nine for a value. It then
 * passes the values to newInstance, which calls the constructor.
 */
package com.fensavik.billing.internal.amazon;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;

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
public final class AmazonBillingManager_Factory implements Factory<AmazonBillingManager> {
  /**
   * The fields follow the constructor's parameter order, which get() keeps when it calls
   * newInstance.
   */
  private final Provider<BillingConfig> billingConfigProvider;

  private final Provider<BillingResultListener> billingResultListenerProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<BaseManager> baseManagerProvider;

  private final Provider<UtilsManager> utilsManagerProvider;

  private final Provider<Storage> storageProvider;

  /**
   * BillingUtils carries its own BillingConfig, so the manager receives a config twice. The two
   * are one object only if the providers hand out the same instance.
   */
  private final Provider<BillingUtils> billingUtilsProvider;

  private final Provider<Context> contextProvider;

  /**
   * storeTypeProvider is asked on every get(), and the manager stores the value it receives at
   * that moment.
   */
  private final Provider<StoreType> storeTypeProvider;

  /**
   * Private, so create is the only way to obtain a factory; the providers are not called until
   * get().
   */
  private AmazonBillingManager_Factory(Provider<BillingConfig> billingConfigProvider,
      Provider<BillingResultListener> billingResultListenerProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<BaseManager> baseManagerProvider,
      Provider<UtilsManager> utilsManagerProvider,
      Provider<Storage> storageProvider,
      Provider<BillingUtils> billingUtilsProvider,
      Provider<Context> contextProvider,
      Provider<StoreType> storeTypeProvider) {
    this.billingConfigProvider = billingConfigProvider;
    this.billingResultListenerProvider = billingResultListenerProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.baseManagerProvider = baseManagerProvider;
    this.utilsManagerProvider = utilsManagerProvider;
    this.storageProvider = storageProvider;
    this.billingUtilsProvider = billingUtilsProvider;
    this.contextProvider = contextProvider;
    this.storeTypeProvider = storeTypeProvider;
  }

  @Override
  public AmazonBillingManager get() {
    // Makes nine provider calls per get(), in constructor order. apiManager, baseManager and
    // billingResultListener may be null, since the constructor declares them nullable. A null from
    // any of the other six makes the Kotlin constructor throw at its null check.
    return newInstance(billingConfigProvider.get(), billingResultListenerProvider.get(), apiManagerProvider.get(), baseManagerProvider.get(), utilsManagerProvider.get(), storageProvider.get(), billingUtilsProvider.get(), contextProvider.get(), storeTypeProvider.get());
  }

  public static AmazonBillingManager_Factory create(Provider<BillingConfig> billingConfigProvider,
      Provider<BillingResultListener> billingResultListenerProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<BaseManager> baseManagerProvider,
      Provider<UtilsManager> utilsManagerProvider,
      Provider<Storage> storageProvider,
      Provider<BillingUtils> billingUtilsProvider,
      Provider<Context> contextProvider,
      Provider<StoreType> storeTypeProvider) {
    return new AmazonBillingManager_Factory(billingConfigProvider, billingResultListenerProvider, apiManagerProvider, baseManagerProvider, utilsManagerProvider, storageProvider, billingUtilsProvider, contextProvider, storeTypeProvider);
  }

  /**
   * Builds from plain values with no providers; the same nullability rules hold, because the
   * constructor checks its non-null parameters itself.
   */
  public static AmazonBillingManager newInstance(BillingConfig billingConfig, BillingResultListener billingResultListener, ApiManager apiManager, BaseManager baseManager, UtilsManager utilsManager, Storage storage, BillingUtils billingUtils, Context context, StoreType storeType) {
    return new AmazonBillingManager(billingConfig, billingResultListener, apiManager, baseManager, utilsManager, storage, billingUtils, context, storeType);
  }
}
