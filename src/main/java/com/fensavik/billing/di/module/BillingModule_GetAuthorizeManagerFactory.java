/*
 * Feeds the billing graph the AuthorizeManager that the game gave BillingModule, read from the
 * module on each get() through the static getAuthorizeManager.
 */
package com.fensavik.billing.di.module;

import dagger.internal.Factory;

import com.fensavik.authorize.AuthorizeManager;

/**
 * Passes the module's AuthorizeManager through unchanged; a null one reaches its consumers as is.
 */
public final class BillingModule_GetAuthorizeManagerFactory implements Factory {
  private final BillingModule module;

  private BillingModule_GetAuthorizeManagerFactory(BillingModule module) {
    this.module = module;
  }

  public static BillingModule_GetAuthorizeManagerFactory create(BillingModule module)
  {
    return new BillingModule_GetAuthorizeManagerFactory(module);
  }

  /**
   * Static, so the value can be read with just a module and no factory instance.
   */
  public static AuthorizeManager getAuthorizeManager(BillingModule module) {
    return module.getAuthorizeManager();
  }

  @Override
  public AuthorizeManager get() {
    return getAuthorizeManager(module);
  }
}
