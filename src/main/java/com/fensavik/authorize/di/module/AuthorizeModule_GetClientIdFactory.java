/*
 * Supplies the client id string from an AuthorizeModule through the static getClientId or the
 * delegating get, asking the module on every call.
 */
package com.fensavik.authorize.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthorizeModule_GetClientIdFactory implements Factory {
  private final AuthorizeModule module;

  private AuthorizeModule_GetClientIdFactory(AuthorizeModule module) {
    this.module = module;
  }

  public static AuthorizeModule_GetClientIdFactory create(AuthorizeModule module)
  {
    return new AuthorizeModule_GetClientIdFactory(module);
  }

  public static String getClientId(AuthorizeModule module) {
    // A null id from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.getClientId());
  }

  @Override
  public String get() {
    return getClientId(module);
  }
}
