/*
 * Supplies the Android Context from an AuthorizeModule through the static getContext or the
 * delegating get, asking the module again on each call.
 */
package com.fensavik.authorize.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

public final class AuthorizeModule_GetContextFactory implements Factory {
  private final AuthorizeModule module;

  private AuthorizeModule_GetContextFactory(AuthorizeModule module) {
    this.module = module;
  }

  public static AuthorizeModule_GetContextFactory create(AuthorizeModule module)
  {
    return new AuthorizeModule_GetContextFactory(module);
  }

  public static Context getContext(AuthorizeModule module) {
    // A null Context from the module raises a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.getContext());
  }

  @Override
  public Context get() {
    return getContext(module);
  }
}
