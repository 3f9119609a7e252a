/*
 * Supplies the FirebaseCallbackListeners object from an AuthorizeModule through the static
 * getFirebaseCallbackListeners or the delegating get, asking the module again on every call.
 */
package com.fensavik.authorize.di.module;

import dagger.internal.Factory;

import com.fensavik.authorize.firebase.FirebaseCallbackListeners;

public final class AuthorizeModule_GetFirebaseCallbackListenersFactory implements Factory {
  private final AuthorizeModule module;

  private AuthorizeModule_GetFirebaseCallbackListenersFactory(AuthorizeModule module) {
    this.module = module;
  }

  public static AuthorizeModule_GetFirebaseCallbackListenersFactory create(AuthorizeModule module)
  {
    return new AuthorizeModule_GetFirebaseCallbackListenersFactory(module);
  }

  public static FirebaseCallbackListeners getFirebaseCallbackListeners(AuthorizeModule module) {
    // Returned without a null check, so a null from the module reaches the caller unchanged.
    return module.getFirebaseCallbackListeners();
  }

  @Override
  public FirebaseCallbackListeners get() {
    return getFirebaseCallbackListeners(module);
  }
}
