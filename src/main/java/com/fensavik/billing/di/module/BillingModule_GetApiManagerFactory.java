package com.fensavik.billing.di.module;

import dagger.internal.Factory;

import com.fensavik.api.ApiManager;

/**
 * Passes the module's ApiManager through unchanged; a null one reaches its consumers as is.
 */
public final class BillingModule_GetApiManagerFactory implements Factory {
  private final BillingModule module;

  private BillingModule_GetApiManagerFactory(BillingModule module) {
    this.module = module;
  }

  public static BillingModule_GetApiManagerFactory create(BillingModule module)
  {
    return new BillingModule_GetApiManagerFactory(module);
  }

  /**
   * No null check here, unlike the activity's: a null ApiManager is allowed through.
   */
  public static ApiManager getApiManager(BillingModule module) {
    return module.getApiManager();
  }

  @Override
  public ApiManager get() {
    // Asks the module on every get(); nothing is cached.
    return getApiManager(module);
  }
}
