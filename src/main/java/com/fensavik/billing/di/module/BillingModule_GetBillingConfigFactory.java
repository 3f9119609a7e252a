package com.fensavik.billing.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fensavik.billing.internal.BillingConfig;

/**
 * Supplies a new BillingConfig from the module on every call and throws on null at lookup.
 */
public final class BillingModule_GetBillingConfigFactory implements Factory {
  private final BillingModule module;

  private BillingModule_GetBillingConfigFactory(BillingModule module) {
    this.module = module;
  }

  public static BillingModule_GetBillingConfigFactory create(BillingModule module)
  {
    return new BillingModule_GetBillingConfigFactory(module);
  }

  public static BillingConfig getBillingConfig(BillingModule module) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a
    // missing BillingConfig fails at this lookup instead of inside a manager.
    return Preconditions.checkNotNullFromProvides(module.getBillingConfig());
  }

  @Override
  public BillingConfig get() {
    return getBillingConfig(module);
  }
}
