/*
 * Builds RobokassaBillingManager objects for Dagger from seven providers. create() stores them,
 * and get() calls each in parameter order and passes the values through newInstance() to the
 * constructor. Unlike the store managers' factories, this one has no BillingConfig or Storage
 * provider: the manager reaches the payment URL through BillingUtils instead.
 */
package com.fensavik.billing.internal.robokassa;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;

import com.fensavik.api.ApiManager;
import com.fensavik.authorize.AuthorizeManager;
import com.fensavik.base.BaseManager;
import com.fensavik.billing.internal.BillingUtils;
import com.fensavik.billing.listeners.BillingResultListener;
import com.fensavik.utils.UtilsManager;

/**
 * Builds a new instance on every get(); the component wraps it in DoubleCheck, so it holds one.
 */
public final class RobokassaBillingManager_Factory implements Factory<RobokassaBillingManager> {
  private final Provider<BillingResultListener> billingResultListenerProvider;

  /**
   * The manager accepts null here and from authorizeManagerProvider. In that case purchase()
   * reports InternalOrderStatus.ERROR to the listener instead of creating an order, so a missing
   * API or sign-in shows up only at purchase time, not at construction.
   */
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<AuthorizeManager> authorizeManagerProvider;

  private final Provider<BaseManager> baseManagerProvider;

  /**
   * Non-null in the manager, as are billingUtils and utilsManager. Its package name is sent with
   * each internal order request, and Kotlin rejects a null here with a NullPointerException on
   * construction.
   */
  private final Provider<Context> contextProvider;

  private final Provider<BillingUtils> billingUtilsProvider;

  private final Provider<UtilsManager> utilsManagerProvider;

  private RobokassaBillingManager_Factory(Provider<BillingResultListener> billingResultListenerProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<AuthorizeManager> authorizeManagerProvider,
      Provider<BaseManager> baseManagerProvider,
      Provider<Context> contextProvider,
      Provider<BillingUtils> billingUtilsProvider,
      Provider<UtilsManager> utilsManagerProvider) {
    this.billingResultListenerProvider = billingResultListenerProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.authorizeManagerProvider = authorizeManagerProvider;
    this.baseManagerProvider = baseManagerProvider;
    this.contextProvider = contextProvider;
    this.billingUtilsProvider = billingUtilsProvider;
    this.utilsManagerProvider = utilsManagerProvider;
  }

  @Override
  public RobokassaBillingManager get() {
    // Each provider is called once per get(), left to right. If one throws, the rest are not
    // called and no manager is returned.
    return newInstance(billingResultListenerProvider.get(), apiManagerProvider.get(), authorizeManagerProvider.get(), baseManagerProvider.get(), contextProvider.get(), billingUtilsProvider.get(), utilsManagerProvider.get());
  }

  public static RobokassaBillingManager_Factory create(Provider<BillingResultListener> billingResultListenerProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<AuthorizeManager> authorizeManagerProvider,
      Provider<BaseManager> baseManagerProvider,
      Provider<Context> contextProvider,
      Provider<BillingUtils> billingUtilsProvider,
      Provider<UtilsManager> utilsManagerProvider) {
    return new RobokassaBillingManager_Factory(billingResultListenerProvider, apiManagerProvider, authorizeManagerProvider, baseManagerProvider, contextProvider, billingUtilsProvider, utilsManagerProvider);
  }

  public static RobokassaBillingManager newInstance(BillingResultListener billingResultListener, ApiManager apiManager, AuthorizeManager authorizeManager, BaseManager baseManager, Context context, BillingUtils billingUtils, UtilsManager utilsManager) {
    return new RobokassaBillingManager(billingResultListener, apiManager, authorizeManager, baseManager, context, billingUtils, utilsManager);
  }
}
