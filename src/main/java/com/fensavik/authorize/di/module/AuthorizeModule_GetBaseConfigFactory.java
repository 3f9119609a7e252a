/*
 * Supplies the BaseConfig from an AuthorizeModule through the static getBaseConfig or the
 * delegating get, with no caching of its own.
 */
package com.fensavik.authorize.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fensavik.base.BaseConfig;

public final class AuthorizeModule_GetBaseConfigFactory implements Factory {
  private final AuthorizeModule module;

  private AuthorizeModule_GetBaseConfigFactory(AuthorizeModule module) {
    this.module = module;
  }

  public static AuthorizeModule_GetBaseConfigFactory create(AuthorizeModule module)
  {
    return new AuthorizeModule_GetBaseConfigFactory(module);
  }

  public static BaseConfig getBaseConfig(AuthorizeModule module) {
    // A null config from the module raises a NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(module.getBaseConfig());
  }

  @Override
  public BaseConfig get() {
    return getBaseConfig(module);
  }
}
