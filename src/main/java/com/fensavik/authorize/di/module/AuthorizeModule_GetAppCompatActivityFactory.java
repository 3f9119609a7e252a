/*
 * Supplies the AppCompatActivity from an AuthorizeModule through the static getAppCompatActivity
 * or the delegating get, asking the module again on every call.
 */
package com.fensavik.authorize.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import androidx.appcompat.app.AppCompatActivity;

public final class AuthorizeModule_GetAppCompatActivityFactory implements Factory {
  private final AuthorizeModule module;

  private AuthorizeModule_GetAppCompatActivityFactory(AuthorizeModule module) {
    this.module = module;
  }

  public static AuthorizeModule_GetAppCompatActivityFactory create(AuthorizeModule module)
  {
    return new AuthorizeModule_GetAppCompatActivityFactory(module);
  }

  public static AppCompatActivity getAppCompatActivity(AuthorizeModule module) {
    // checkNotNullFromProvides turns a null activity from the module into a NullPointerException,
    // so get never returns null.
    return Preconditions.checkNotNullFromProvides(module.getAppCompatActivity());
  }

  @Override
  public AppCompatActivity get() {
    return getAppCompatActivity(module);
  }
}
