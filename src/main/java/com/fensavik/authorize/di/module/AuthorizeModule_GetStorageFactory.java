/*
 * Supplies the Storage from an AuthorizeModule through the static getStorage or the delegating
 * get, asking the module again on each call.
 */
package com.fensavik.authorize.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fensavik.base.Storage;

public final class AuthorizeModule_GetStorageFactory implements Factory {
  private final AuthorizeModule module;

  private AuthorizeModule_GetStorageFactory(AuthorizeModule module) {
    this.module = module;
  }

  public static AuthorizeModule_GetStorageFactory create(AuthorizeModule module)
  {
    return new AuthorizeModule_GetStorageFactory(module);
  }

  public static Storage getStorage(AuthorizeModule module) {
    // A null Storage from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.getStorage());
  }

  @Override
  public Storage get() {
    return getStorage(module);
  }
}
