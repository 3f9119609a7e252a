/*
 * Supplies the InternalConfig from an AuthorizeModule through the static getInternalConfig or the
 * delegating get, asking the module again each time.
 */
package com.fensavik.authorize.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fensavik.base.internal.InternalConfig;

public final class AuthorizeModule_GetInternalConfigFactory implements Factory {
  private final AuthorizeModule module;

  private AuthorizeModule_GetInternalConfigFactory(AuthorizeModule module) {
    this.module = module;
  }

  public static AuthorizeModule_GetInternalConfigFactory create(AuthorizeModule module)
  {
    return new AuthorizeModule_GetInternalConfigFactory(module);
  }

  public static InternalConfig getInternalConfig(AuthorizeModule module) {
    // A null config from the module raises a NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(module.getInternalConfig());
  }

  @Override
  public InternalConfig get() {
    return getInternalConfig(module);
  }
}
