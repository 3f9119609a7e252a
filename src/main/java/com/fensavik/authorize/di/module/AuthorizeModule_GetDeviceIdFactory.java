/*
 * Supplies the device id string from an AuthorizeModule via the static getDeviceId or the
 * delegating get, with no caching here.
 */
package com.fensavik.authorize.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthorizeModule_GetDeviceIdFactory implements Factory {
  private final AuthorizeModule module;

  private AuthorizeModule_GetDeviceIdFactory(AuthorizeModule module) {
    this.module = module;
  }

  public static AuthorizeModule_GetDeviceIdFactory create(AuthorizeModule module)
  {
    return new AuthorizeModule_GetDeviceIdFactory(module);
  }

  public static String getDeviceId(AuthorizeModule module) {
    // A null id from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.getDeviceId());
  }

  @Override
  public String get() {
    return getDeviceId(module);
  }
}
