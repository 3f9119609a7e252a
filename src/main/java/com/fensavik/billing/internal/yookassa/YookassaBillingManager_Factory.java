/*
 * Hands Dagger YookassaBillingManager instances: create stores seven providers, one for each
 * constructor argument, and get reads every provider once and passes the values, in constructor
 * order, to newInstance, which calls the constructor. newInstance can also be called on its own
 * with values already in hand, so no providers are needed.
 */
package com.fensavik.billing.internal.yookassa;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;

import com.fensavik.api.ApiManager;
import com.fensavik.authorize.AuthorizeManager;
import com.fensavik.base.BaseManager;
import com.fensavik.billing.internal.BillingConfig;
import com.fensavik.billing.internal.BillingUtils;
import com.fensavik.billing.listeners.BillingResultListener;

/**
 * Builds a new instance on every get(); the component wraps it in DoubleCheck, so it holds one.
 */
public final class YookassaBillingManager_Factory implements Factory<YookassaBillingManager> {
  /**
   * The providers are read only inside get, so each dependency is looked up when a manager is
   * built rather than when this factory is made.
   */
  private final Provider<BillingResultListener> billingResultListenerProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<AuthorizeManager> authorizeManagerProvider;

  private final Provider<BaseManager> baseManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BillingConfig> billingConfigProvider;

  private final Provider<BillingUtils> billingUtilsProvider;

  /**
   * The constructor is private, so create is the way to obtain a factory; it only stores the
   * providers and reads none of them.
   */
  private YookassaBillingManager_Factory(Provider<BillingResultListener> billingResultListenerProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<AuthorizeManager> authorizeManagerProvider,
      Provider<BaseManager> baseManagerProvider,
      Provider<Context> contextProvider,
      Provider<BillingConfig> billingConfigProvider,
      Provider<BillingUtils> billingUtilsProvider) {
    this.billingResultListenerProvider = billingResultListenerProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.authorizeManagerProvider = authorizeManagerProvider;
    this.baseManagerProvider = baseManagerProvider;
    this.contextProvider = contextProvider;
    this.billingConfigProvider = billingConfigProvider;
    this.billingUtilsProvider = billingUtilsProvider;
  }

  @Override
  public YookassaBillingManager get() {
    // Each call reads all seven providers afresh before building, so whatever they return at that
    // moment goes into the new manager.
    return newInstance(billingResultListenerProvider.get(), apiManagerProvider.get(), authorizeManagerProvider.get(), baseManagerProvider.get(), contextProvider.get(), billingConfigProvider.get(), billingUtilsProvider.get());
  }

  public static YookassaBillingManager_Factory create(Provider<BillingResultListener> billingResultListenerProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<AuthorizeManager> authorizeManagerProvider,
      Provider<BaseManager> baseManagerProvider,
      Provider<Context> contextProvider,
      Provider<BillingConfig> billingConfigProvider,
      Provider<BillingUtils> billingUtilsProvider) {
    return new YookassaBillingManager_Factory(billingResultListenerProvider, apiManagerProvider, authorizeManagerProvider, baseManagerProvider, contextProvider, billingConfigProvider, billingUtilsProvider);
  }

  /**
   * The parameters follow the constructor's order, and get passes the provider values in that same
   * order.
   */
  public static YookassaBillingManager newInstance(BillingResultListener billingResultListener, ApiManager apiManager, AuthorizeManager authorizeManager, BaseManager baseManager, Context context, BillingConfig billingConfig, BillingUtils billingUtils) {
    return new YookassaBillingManager(billingResultListener, apiManager, authorizeManager, baseManager, context, billingConfig, billingUtils);
  }
}
