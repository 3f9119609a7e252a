package com.fensavik.base.di.modules;

import Ba.d_2;
import Ba.h_2;

import com.fensavik.base.config.ConfigManager;

/**
 * Factory for ConfigManager. Every get() calls BaseModule again, and this class stores nothing
 * between calls.
 */
public final class BaseModule_GetConfigManagerFactory implements d_2 {
  private final BaseModule module;

  private BaseModule_GetConfigManagerFactory(BaseModule module) {
    this.module = module;
  }

  @Override
  public ConfigManager get() {
    return getConfigManager(module);
  }

  public static BaseModule_GetConfigManagerFactory create(BaseModule module) {
    return new BaseModule_GetConfigManagerFactory(module);
  }

  public static ConfigManager getConfigManager(BaseModule instance) {
    // The module result passes through h_2.e before the cast.
    return (ConfigManager) h_2.e(instance.getConfigManager());
  }
}
