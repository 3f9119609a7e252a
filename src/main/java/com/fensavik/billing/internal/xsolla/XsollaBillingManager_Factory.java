/*
 * Builds XsollaBillingManager objects for Dagger from five providers. create() stores them, and
 * get() calls each in parameter order and hands the values through newInstance() to the
 * constructor. No BillingConfig or BillingUtils is involved: the manager receives only the
 * listener, the API, sign-in and base managers, and a Context.
 */
package com.fensavik.billing.internal.xsolla;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;

import com.fensavik.api.ApiManager;
import com.fensavik.authorize.AuthorizeManager;
import com.fensavik.base.BaseManager;
import com.fensavik.billing.listeners.BillingResultListener;

/**
 * Builds a new instance on every get(); the component wraps it in DoubleCheck, so it holds one.
 */
public final class XsollaBillingManager_Factory implements Factory<XsollaBillingManager> {
  /**
   * The manager takes this value and those of the next three providers as nullable, so any of them
   * may be null. Only the Context must be non-null; Kotlin checks it on entry and throws
   * NullPointerException for a null.
   */
  private final Provider<BillingResultListener> billingResultListenerProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<AuthorizeManager> authorizeManagerProvider;

  private final Provider<BaseManager> baseManagerProvider;

  private final Provider<Context> contextProvider;

  private XsollaBillingManager_Factory(Provider<BillingResultListener> billingResultListenerProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<AuthorizeManager> authorizeManagerProvider,
      Provider<BaseManager> baseManagerProvider,
      Provider<Context> contextProvider) {
    this.billingResultListenerProvider = billingResultListenerProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.authorizeManagerProvider = authorizeManagerProvider;
    this.baseManagerProvider = baseManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public XsollaBillingManager get() {
    return newInstance(billingResultListenerProvider.get(), apiManagerProvider.get(), authorizeManagerProvider.get(), baseManagerProvider.get(), contextProvider.get());
  }

  public static XsollaBillingManager_Factory create(Provider<BillingResultListener> billingResultListenerProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<AuthorizeManager> authorizeManagerProvider,
      Provider<BaseManager> baseManagerProvider,
      Provider<Context> contextProvider) {
    return new XsollaBillingManager_Factory(billingResultListenerProvider, apiManagerProvider, authorizeManagerProvider, baseManagerProvider, contextProvider);
  }

  /**
   * Static and free of providers, so it can build a manager from ready values. The Context is the
   * fifth and last argument.
   */
  public static XsollaBillingManager newInstance(BillingResultListener billingResultListener, ApiManager apiManager, AuthorizeManager authorizeManager, BaseManager baseManager, Context context) {
    return new XsollaBillingManager(billingResultListener, apiManager, authorizeManager, baseManager, context);
  }
}
