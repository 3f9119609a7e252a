/*
 * Returns the ConfigManager a BaseModule provides, through get() or the static getConfigManager.
 */
package com.fensavik.base.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fensavik.base.config.ConfigManager;

public final class BaseModule_GetConfigManagerFactory implements Factory {
  private final BaseModule module;

  private BaseModule_GetConfigManagerFactory(BaseModule module) {
    this.module = module;
  }

  @Override
  public ConfigManager get() {
    return getConfigManager(module);
  }

  /**
   * The constructor is private, so create is the way to build an instance; it stores the module
   * without calling it, and the module is first used on get().
   */
  public static BaseModule_GetConfigManagerFactory create(BaseModule module) {
    return new BaseModule_GetConfigManagerFactory(module);
  }

  /**
   * A null ConfigManager from the module raises a NullPointerException here.
   */
  public static ConfigManager getConfigManager(BaseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getConfigManager());
  }
}
