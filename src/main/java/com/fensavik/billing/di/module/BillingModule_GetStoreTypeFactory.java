/*
 * Supplies the billing graph the StoreType that the game passed to BillingModule, so every
 * consumer sees the one store chosen when the module was made.
 */
package com.fensavik.billing.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fensavik.base.internal.StoreType;

/**
 * Supplies the StoreType from the module and throws on null at lookup.
 */
public final class BillingModule_GetStoreTypeFactory implements Factory {
  private final BillingModule module;

  private BillingModule_GetStoreTypeFactory(BillingModule module) {
    this.module = module;
  }

  public static BillingModule_GetStoreTypeFactory create(BillingModule module)
  {
    return new BillingModule_GetStoreTypeFactory(module);
  }

  public static StoreType getStoreType(BillingModule module) {
    // The module's storeType is a non-null Kotlin property fixed at construction, so each call
    // returns the same enum value.
    return Preconditions.checkNotNullFromProvides(module.getStoreType());
  }

  @Override
  public StoreType get() {
    return getStoreType(module);
  }
}
