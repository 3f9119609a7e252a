package com.fensavik.billing.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fensavik.base.Storage;

/**
 * Supplies a new Storage from the module on every call and throws on null at lookup.
 */
public final class BillingModule_GetStorageFactory implements Factory {
  private final BillingModule module;

  private BillingModule_GetStorageFactory(BillingModule module) {
    this.module = module;
  }

  public static BillingModule_GetStorageFactory create(BillingModule module)
  {
    return new BillingModule_GetStorageFactory(module);
  }

  public static Storage getStorage(BillingModule module) {
    // BillingUtils and every store manager take Storage as non-null, so a null from the module
    // throws here with this provider's message.
    return Preconditions.checkNotNullFromProvides(module.getStorage());
  }

  @Override
  public Storage get() {
    return getStorage(module);
  }
}
