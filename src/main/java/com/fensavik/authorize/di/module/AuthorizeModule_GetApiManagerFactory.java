/*
 * Supplies the ApiManager from an AuthorizeModule through the static getApiManager or the
 * delegating get, asking the module on every call.
 */
package com.fensavik.authorize.di.module;

import dagger.internal.Factory;

import com.fensavik.api.ApiManager;

public final class AuthorizeModule_GetApiManagerFactory implements Factory {
  private final AuthorizeModule module;

  private AuthorizeModule_GetApiManagerFactory(AuthorizeModule module) {
    this.module = module;
  }

  public static AuthorizeModule_GetApiManagerFactory create(AuthorizeModule module)
  {
    return new AuthorizeModule_GetApiManagerFactory(module);
  }

  public static ApiManager getApiManager(AuthorizeModule module) {
    // There is no null check here, so a null from the module passes straight through to the
    // caller.
    return module.getApiManager();
  }

  @Override
  public ApiManager get() {
    return getApiManager(module);
  }
}
