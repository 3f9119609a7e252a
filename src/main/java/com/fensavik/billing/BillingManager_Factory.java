/*
 * Supplies BillingManager instances from eleven providers: the web store, Xsolla, Yookassa and
 * Robokassa managers, the billing helpers and config, the store type, the authorization and API
 * managers, the result listener, and the billing functions keyed by store. create captures the
 * providers once. Each get asks every provider for a value and passes them, in constructor order,
 * to newInstance, which builds a fresh BillingManager. Whether repeated gets share dependencies
 * depends only on how each provider was built, not on this class.
 */
package com.fensavik.billing;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fensavik.api.ApiManager;
import com.fensavik.authorize.AuthorizeManager;
import com.fensavik.base.internal.StoreType;
import com.fensavik.billing.interfaces.BillingFunction;
import com.fensavik.billing.internal.BillingConfig;
import com.fensavik.billing.internal.BillingUtils;
import com.fensavik.billing.internal.robokassa.RobokassaBillingManager;
import com.fensavik.billing.internal.web_store.WebStoreManager;
import com.fensavik.billing.internal.xsolla.XsollaBillingManager;
import com.fensavik.billing.internal.yookassa.YookassaBillingManager;
import com.fensavik.billing.listeners.BillingResultListener;

import java.util.Map;

public final class BillingManager_Factory implements Factory<BillingManager> {
  /**
   * Providers are held rather than values, so each get obtains its dependencies from them anew.
   */
  private final Provider<WebStoreManager> webStoreManagerProvider;

  private final Provider<XsollaBillingManager> xsollaBillingManagerProvider;

  private final Provider<YookassaBillingManager> yookassaBillingManagerProvider;

  private final Provider<RobokassaBillingManager> robokassaBillingManagerProvider;

  private final Provider<BillingUtils> billingUtilsProvider;

  private final Provider<BillingConfig> billingConfigProvider;

  private final Provider<StoreType> storeTypeProvider;

  private final Provider<AuthorizeManager> authorizeManagerProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<BillingResultListener> billingResultListenerProvider;

  /**
   * Billing functions keyed by store name; in the component the keys are "google", "huawei",
   * "samsung" and "amazon".
   */
  private final Provider<Map<String, BillingFunction>> billingFunctionProvider;

  /**
   * Private, so instances come only from create; the fields keep the providers as given, with no
   * null checks.
   */
  private BillingManager_Factory(Provider<WebStoreManager> webStoreManagerProvider,
      Provider<XsollaBillingManager> xsollaBillingManagerProvider,
      Provider<YookassaBillingManager> yookassaBillingManagerProvider,
      Provider<RobokassaBillingManager> robokassaBillingManagerProvider,
      Provider<BillingUtils> billingUtilsProvider, Provider<BillingConfig> billingConfigProvider,
      Provider<StoreType> storeTypeProvider, Provider<AuthorizeManager> authorizeManagerProvider,
      Provider<ApiManager> apiManagerProvider, Provider<BillingResultListener> billingResultListenerProvider,
      Provider<Map<String, BillingFunction>> billingFunctionProvider) {
    this.webStoreManagerProvider = webStoreManagerProvider;
    this.xsollaBillingManagerProvider = xsollaBillingManagerProvider;
    this.yookassaBillingManagerProvider = yookassaBillingManagerProvider;
    this.robokassaBillingManagerProvider = robokassaBillingManagerProvider;
    this.billingUtilsProvider = billingUtilsProvider;
    this.billingConfigProvider = billingConfigProvider;
    this.storeTypeProvider = storeTypeProvider;
    this.authorizeManagerProvider = authorizeManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.billingResultListenerProvider = billingResultListenerProvider;
    this.billingFunctionProvider = billingFunctionProvider;
  }

  /**
   * Two calls yield two separate BillingManager objects; if any provider throws, construction
   * stops and the providers after it are never asked.
   */
  @Override
  public BillingManager get() {
    // Java evaluates the arguments left to right, so the web store manager is requested first and
    // the billing function map last.
    return newInstance(webStoreManagerProvider.get(), xsollaBillingManagerProvider.get(), yookassaBillingManagerProvider.get(), robokassaBillingManagerProvider.get(), billingUtilsProvider.get(), billingConfigProvider.get(), storeTypeProvider.get(), authorizeManagerProvider.get(), apiManagerProvider.get(), billingResultListenerProvider.get(), billingFunctionProvider.get());
  }

  /**
   * Stores the providers without calling any of them, so no dependency is built until get runs.
   */
  public static BillingManager_Factory create(Provider<WebStoreManager> webStoreManagerProvider,
      Provider<XsollaBillingManager> xsollaBillingManagerProvider,
      Provider<YookassaBillingManager> yookassaBillingManagerProvider,
      Provider<RobokassaBillingManager> robokassaBillingManagerProvider,
      Provider<BillingUtils> billingUtilsProvider, Provider<BillingConfig> billingConfigProvider,
      Provider<StoreType> storeTypeProvider, Provider<AuthorizeManager> authorizeManagerProvider,
      Provider<ApiManager> apiManagerProvider, Provider<BillingResultListener> billingResultListenerProvider,
      Provider<Map<String, BillingFunction>> billingFunctionProvider) {
    return new BillingManager_Factory(webStoreManagerProvider, xsollaBillingManagerProvider, yookassaBillingManagerProvider, robokassaBillingManagerProvider, billingUtilsProvider, billingConfigProvider, storeTypeProvider, authorizeManagerProvider, apiManagerProvider, billingResultListenerProvider, billingFunctionProvider);
  }

  /**
   * Builds the manager from values that are already resolved, with no providers involved; the
   * parameters map one to one, in the same order, onto the BillingManager constructor.
   */
  public static BillingManager newInstance(WebStoreManager webStoreManager,
      XsollaBillingManager xsollaBillingManager, YookassaBillingManager yookassaBillingManager,
      RobokassaBillingManager robokassaBillingManager, BillingUtils billingUtils,
      BillingConfig billingConfig, StoreType storeType, AuthorizeManager authorizeManager,
      ApiManager apiManager, BillingResultListener billingResultListener,
      Map<String, BillingFunction> billingFunctions) {
    return new BillingManager(webStoreManager, xsollaBillingManager, yookassaBillingManager, robokassaBillingManager, billingUtils, billingConfig, storeType, authorizeManager, apiManager, billingResultListener, billingFunctions);
  }
}
