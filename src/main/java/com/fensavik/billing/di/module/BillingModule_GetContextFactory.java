/*
 * Supplies the billing graph a Context from BillingModule, which returns its activity's
 * application context rather than the activity itself, so the value outlives that activity.
 */
package com.fensavik.billing.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

/**
 * Supplies the application context from the module and throws on null at lookup.
 */
public final class BillingModule_GetContextFactory implements Factory {
  private final BillingModule module;

  private BillingModule_GetContextFactory(BillingModule module) {
    this.module = module;
  }

  public static BillingModule_GetContextFactory create(BillingModule module)
  {
    return new BillingModule_GetContextFactory(module);
  }

  public static Context getContext(BillingModule module) {
    // Reads the module again on each call; this factory caches no value.
    return Preconditions.checkNotNullFromProvides(module.getContext());
  }

  @Override
  public Context get() {
    return getContext(module);
  }
}
