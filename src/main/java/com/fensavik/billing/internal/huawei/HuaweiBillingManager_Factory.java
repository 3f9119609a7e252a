/*
 * Builds HuaweiBillingManager objects for Dagger from nine providers, one of them an
 * AppCompatActivity. create() stores the providers without calling any. Each get() calls them all
 * and passes the results through newInstance() to the constructor. The activity the manager holds
 * is therefore the one the provider returns when get() runs, not when the factory was made.
 */
package com.fensavik.billing.internal.huawei;

import dagger.internal.Factory;
import dagger.internal.Provider;

import androidx.appcompat.app.AppCompatActivity;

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
public final class HuaweiBillingManager_Factory implements Factory<HuaweiBillingManager> {
  private final Provider<BillingConfig> billingConfigProvider;

  /**
   * The manager declares this value as nullable, and also apiManager and baseManager from the next
   * two providers, so a null from any of these three is stored as is. The other six parameters are
   * non-null in Kotlin, which checks them on entry and throws NullPointerException for a null.
   */
  private final Provider<BillingResultListener> billingResultListenerProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<BaseManager> baseManagerProvider;

  private final Provider<UtilsManager> utilsManagerProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<BillingUtils> billingUtilsProvider;

  /**
   * The only provider here that yields an activity. The manager keeps a reference to it for as
   * long as the manager itself is reachable.
   */
  private final Provider<AppCompatActivity> appCompatActivityProvider;

  private final Provider<StoreType> storeTypeProvider;

  private HuaweiBillingManager_Factory(Provider<BillingConfig> billingConfigProvider,
      Provider<BillingResultListener> billingResultListenerProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<BaseManager> baseManagerProvider,
      Provider<UtilsManager> utilsManagerProvider,
      Provider<Storage> storageProvider,
      Provider<BillingUtils> billingUtilsProvider,
      Provider<AppCompatActivity> appCompatActivityProvider,
      Provider<StoreType> storeTypeProvider) {
    this.billingConfigProvider = billingConfigProvider;
    this.billingResultListenerProvider = billingResultListenerProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.baseManagerProvider = baseManagerProvider;
    this.utilsManagerProvider = utilsManagerProvider;
    this.storageProvider = storageProvider;
    this.billingUtilsProvider = billingUtilsProvider;
    this.appCompatActivityProvider = appCompatActivityProvider;
    this.storeTypeProvider = storeTypeProvider;
  }

  @Override
  public HuaweiBillingManager get() {
    // Argument order matches the constructor: the activity comes eighth, before storeType, where
    // SamsungBillingManager takes a Context instead.
    return newInstance(billingConfigProvider.get(), billingResultListenerProvider.get(), apiManagerProvider.get(), baseManagerProvider.get(), utilsManagerProvider.get(), storageProvider.get(), billingUtilsProvider.get(), appCompatActivityProvider.get(), storeTypeProvider.get());
  }

  public static HuaweiBillingManager_Factory create(Provider<BillingConfig> billingConfigProvider,
      Provider<BillingResultListener> billingResultListenerProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<BaseManager> baseManagerProvider,
      Provider<UtilsManager> utilsManagerProvider,
      Provider<Storage> storageProvider,
      Provider<BillingUtils> billingUtilsProvider,
      Provider<AppCompatActivity> appCompatActivityProvider,
      Provider<StoreType> storeTypeProvider) {
    return new HuaweiBillingManager_Factory(billingConfigProvider, billingResultListenerProvider, apiManagerProvider, baseManagerProvider, utilsManagerProvider, storageProvider, billingUtilsProvider, appCompatActivityProvider, storeTypeProvider);
  }

  /**
   * Static, so callers holding ready values can build a manager without providers. It makes no
   * checks beyond those the constructor makes.
   */
  public static HuaweiBillingManager newInstance(BillingConfig billingConfig, BillingResultListener billingResultListener, ApiManager apiManager, BaseManager baseManager, UtilsManager utilsManager, Storage storage, BillingUtils billingUtils, AppCompatActivity appCompatActivity, StoreType storeType) {
    return new HuaweiBillingManager(billingConfig, billingResultListener, apiManager, baseManager, utilsManager, storage, billingUtils, appCompatActivity, storeType);
  }
}
