/*
 * Supplies the BaseManager from an AuthorizeModule via the static getBaseManager or the delegating
 * get, asking the module again on each call.
 */
package com.fensavik.authorize.di.module;

import dagger.internal.Factory;

import com.fensavik.base.BaseManager;

public final class AuthorizeModule_GetBaseManagerFactory implements Factory {
  private final AuthorizeModule module;

  private AuthorizeModule_GetBaseManagerFactory(AuthorizeModule module) {
    this.module = module;
  }

  public static AuthorizeModule_GetBaseManagerFactory create(AuthorizeModule module)
  {
    return new AuthorizeModule_GetBaseManagerFactory(module);
  }

  public static BaseManager getBaseManager(AuthorizeModule module) {
    // Returned unchecked, so a null from the module is passed on.
    return module.getBaseManager();
  }

  @Override
  public BaseManager get() {
    return getBaseManager(module);
  }
}
