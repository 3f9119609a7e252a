/*
 * Supplies the StoreType from an AuthorizeModule through the static getStoreType or the delegating
 * get, asking the module again each call.
 */
package com.fensavik.authorize.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fensavik.base.internal.StoreType;

public final class AuthorizeModule_GetStoreTypeFactory implements Factory {
  private final AuthorizeModule module;

  private AuthorizeModule_GetStoreTypeFactory(AuthorizeModule module) {
    this.module = module;
  }

  public static AuthorizeModule_GetStoreTypeFactory create(AuthorizeModule module)
  {
    return new AuthorizeModule_GetStoreTypeFactory(module);
  }

  public static StoreType getStoreType(AuthorizeModule module) {
    // A null StoreType from the module raises a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.getStoreType());
  }

  @Override
  public StoreType get() {
    return getStoreType(module);
  }
}
