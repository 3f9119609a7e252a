/*
 * Supplies the UtilsManager from an AuthorizeModule through the static getUtilsManager or the
 * delegating get, asking the module again on every call.
 */
package com.fensavik.authorize.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fensavik.utils.UtilsManager;

public final class AuthorizeModule_GetUtilsManagerFactory implements Factory {
  private final AuthorizeModule module;

  private AuthorizeModule_GetUtilsManagerFactory(AuthorizeModule module) {
    this.module = module;
  }

  public static AuthorizeModule_GetUtilsManagerFactory create(AuthorizeModule module)
  {
    return new AuthorizeModule_GetUtilsManagerFactory(module);
  }

  public static UtilsManager getUtilsManager(AuthorizeModule module) {
    // A null UtilsManager from the module throws a NullPointerException, so get never returns
    // null.
    return Preconditions.checkNotNullFromProvides(module.getUtilsManager());
  }

  @Override
  public UtilsManager get() {
    return getUtilsManager(module);
  }
}
