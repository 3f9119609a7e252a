/*
 * Supplies the FirebaseDatabaseUtils from an AuthorizeModule through the static
 * getFirebaseDatabaseUtils or the delegating get, asking the module again on every call.
 */
package com.fensavik.authorize.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fensavik.authorize.firebase.database.FirebaseDatabaseUtils;

public final class AuthorizeModule_GetFirebaseDatabaseUtilsFactory implements Factory {
  private final AuthorizeModule module;

  private AuthorizeModule_GetFirebaseDatabaseUtilsFactory(AuthorizeModule module) {
    this.module = module;
  }

  public static AuthorizeModule_GetFirebaseDatabaseUtilsFactory create(AuthorizeModule module)
  {
    return new AuthorizeModule_GetFirebaseDatabaseUtilsFactory(module);
  }

  public static FirebaseDatabaseUtils getFirebaseDatabaseUtils(AuthorizeModule module) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get
    // never hands back a null helper.
    return Preconditions.checkNotNullFromProvides(module.getFirebaseDatabaseUtils());
  }

  @Override
  public FirebaseDatabaseUtils get() {
    return getFirebaseDatabaseUtils(module);
  }
}
