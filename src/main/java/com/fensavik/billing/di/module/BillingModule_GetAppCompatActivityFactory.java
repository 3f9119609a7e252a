/*
 * Hands Dagger the activity that BillingModule was built with. get() and the static
 * getAppCompatActivity both read it from the module on each call, so every lookup returns that
 * same activity.
 */
package com.fensavik.billing.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Supplies the game's activity from the module and throws on null at lookup.
 */
public final class BillingModule_GetAppCompatActivityFactory implements Factory {
  private final BillingModule module;

  /**
   * Private, so create is the only way to obtain this factory.
   */
  private BillingModule_GetAppCompatActivityFactory(BillingModule module) {
    this.module = module;
  }

  public static BillingModule_GetAppCompatActivityFactory create(BillingModule module)
  {
    return new BillingModule_GetAppCompatActivityFactory(module);
  }

  public static AppCompatActivity getAppCompatActivity(BillingModule module) {
    return Preconditions.checkNotNullFromProvides(module.getAppCompatActivity());
  }

  @Override
  public AppCompatActivity get() {
    return getAppCompatActivity(module);
  }
}
