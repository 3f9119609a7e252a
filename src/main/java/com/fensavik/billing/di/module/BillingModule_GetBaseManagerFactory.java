package com.fensavik.billing.di.module;

import dagger.internal.Factory;

import com.fensavik.base.BaseManager;

/**
 * Passes the module's BaseManager through unchanged; a null one reaches its consumers as is.
 */
public final class BillingModule_GetBaseManagerFactory implements Factory {
  private final BillingModule module;

  private BillingModule_GetBaseManagerFactory(BillingModule module) {
    this.module = module;
  }

  public static BillingModule_GetBaseManagerFactory create(BillingModule module)
  {
    return new BillingModule_GetBaseManagerFactory(module);
  }

  /**
   * Gives the same result as get() without needing a factory instance, and it is just as
   * unchecked.
   */
  public static BaseManager getBaseManager(BillingModule module) {
    return module.getBaseManager();
  }

  @Override
  public BaseManager get() {
    return getBaseManager(module);
  }
}
