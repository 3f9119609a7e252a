package com.fensavik.base.di.modules;

import Ba.d_2;
import Ba.h_2;

import com.fensavik.base.config.internal.ConfigData;

/**
 * Factory for ConfigData. Every get() calls BaseModule, and this class keeps no cached value.
 */
public final class BaseModule_GetConfigDataFactory implements d_2 {
  private final BaseModule module;

  private BaseModule_GetConfigDataFactory(BaseModule module) {
    this.module = module;
  }

  @Override
  public ConfigData get() {
    return getConfigData(module);
  }

  public static BaseModule_GetConfigDataFactory create(BaseModule module) {
    return new BaseModule_GetConfigDataFactory(module);
  }

  public static ConfigData getConfigData(BaseModule instance) {
    // The module result passes through h_2.e before the cast.
    return (ConfigData) h_2.e(instance.getConfigData());
  }
}
