/*
 * Feeds the billing graph the BillingResultListener that the game gave BillingModule, read from
 * the module on each get() through the static getBillingResultListener.
 */
package com.fensavik.billing.di.module;

import dagger.internal.Factory;

import com.fensavik.billing.listeners.BillingResultListener;

/**
 * Passes the game's BillingResultListener through unchanged; a null one reaches its consumers as is.
 */
public final class BillingModule_GetBillingResultListenerFactory implements Factory {
  private final BillingModule module;

  private BillingModule_GetBillingResultListenerFactory(BillingModule module) {
    this.module = module;
  }

  public static BillingModule_GetBillingResultListenerFactory create(BillingModule module)
  {
    return new BillingModule_GetBillingResultListenerFactory(module);
  }

  public static BillingResultListener getBillingResultListener(BillingModule module) {
    // Returned without a null check; BillingUtils, BillingManager and AmazonBillingManager all
    // declare this listener nullable, so each of them accepts a missing one.
    return module.getBillingResultListener();
  }

  @Override
  public BillingResultListener get() {
    return getBillingResultListener(module);
  }
}
