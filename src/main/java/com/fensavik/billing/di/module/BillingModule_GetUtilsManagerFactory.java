package com.fensavik.billing.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fensavik.utils.UtilsManager;

/**
 * Supplies a new UtilsManager from the module on every call and throws on null at lookup.
 */
public final class BillingModule_GetUtilsManagerFactory implements Factory {
  private final BillingModule module;

  private BillingModule_GetUtilsManagerFactory(BillingModule module) {
    this.module = module;
  }

  public static BillingModule_GetUtilsManagerFactory create(BillingModule module)
  {
    return new BillingModule_GetUtilsManagerFactory(module);
  }

  public static UtilsManager getUtilsManager(BillingModule module) {
    // The store managers and RobokassaBillingManager take UtilsManager as non-null, and Robokassa
    // passes it on to its view model.
    return Preconditions.checkNotNullFromProvides(module.getUtilsManager());
  }

  @Override
  public UtilsManager get() {
    return getUtilsManager(module);
  }
}
