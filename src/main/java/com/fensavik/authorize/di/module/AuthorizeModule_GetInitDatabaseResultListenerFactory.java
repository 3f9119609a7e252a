/*
 * Supplies the InitDatabaseResultListener from an AuthorizeModule through the static
 * getInitDatabaseResultListener or the delegating get, asking the module on every call with no
 * caching.
 */
package com.fensavik.authorize.di.module;

import dagger.internal.Factory;

import com.fensavik.authorize.firebase.database.listeners.InitDatabaseResultListener;

public final class AuthorizeModule_GetInitDatabaseResultListenerFactory implements Factory {
  private final AuthorizeModule module;

  private AuthorizeModule_GetInitDatabaseResultListenerFactory(AuthorizeModule module) {
    this.module = module;
  }

  public static AuthorizeModule_GetInitDatabaseResultListenerFactory create(
      AuthorizeModule module) {
    return new AuthorizeModule_GetInitDatabaseResultListenerFactory(module);
  }

  public static InitDatabaseResultListener getInitDatabaseResultListener(AuthorizeModule module) {
    // No null check is applied, so a module returning null yields null from get.
    return module.getInitDatabaseResultListener();
  }

  @Override
  public InitDatabaseResultListener get() {
    return getInitDatabaseResultListener(module);
  }
}
