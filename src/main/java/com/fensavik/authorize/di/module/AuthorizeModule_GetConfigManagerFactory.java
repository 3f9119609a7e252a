/*
 * Supplies the ConfigManager from an AuthorizeModule through the static getConfigManager or the
 * delegating get, without caching the result.
 */
package com.fensavik.authorize.di.module;

import dagger.internal.Factory;

import com.fensavik.base.config.ConfigManager;

public final class AuthorizeModule_GetConfigManagerFactory implements Factory {
  private final AuthorizeModule module;

  private AuthorizeModule_GetConfigManagerFactory(AuthorizeModule module) {
    this.module = module;
  }

  public static AuthorizeModule_GetConfigManagerFactory create(AuthorizeModule module)
  {
    return new AuthorizeModule_GetConfigManagerFactory(module);
  }

  public static ConfigManager getConfigManager(AuthorizeModule module) {
    // No null check here: whatever the module returns, null included, goes to the caller.
    return module.getConfigManager();
  }

  @Override
  public ConfigManager get() {
    return getConfigManager(module);
  }
}
