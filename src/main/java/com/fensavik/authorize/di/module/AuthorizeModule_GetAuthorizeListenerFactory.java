/*
 * Supplies the AuthorizeListener from an AuthorizeModule through the static getAuthorizeListener
 * or the delegating get, asking the module again on each call.
 */
package com.fensavik.authorize.di.module;

import dagger.internal.Factory;

import com.fensavik.authorize.AuthorizeListener;

public final class AuthorizeModule_GetAuthorizeListenerFactory implements Factory {
  private final AuthorizeModule module;

  private AuthorizeModule_GetAuthorizeListenerFactory(AuthorizeModule module) {
    this.module = module;
  }

  public static AuthorizeModule_GetAuthorizeListenerFactory create(AuthorizeModule module)
  {
    return new AuthorizeModule_GetAuthorizeListenerFactory(module);
  }

  public static AuthorizeListener getAuthorizeListener(AuthorizeModule module) {
    // No null check is applied, so a null listener from the module reaches the caller as is.
    return module.getAuthorizeListener();
  }

  @Override
  public AuthorizeListener get() {
    return getAuthorizeListener(module);
  }
}
