/*
 * Provides the ConfigData from a BaseModule; get() delegates to the static getConfigData, which a
 * caller may also use directly with any module instance.
 */
package com.fensavik.base.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fensavik.base.config.internal.ConfigData;

public final class BaseModule_GetConfigDataFactory implements Factory {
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

  /**
   * Fails fast with a NullPointerException if the module yields null ConfigData.
   */
  public static ConfigData getConfigData(BaseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getConfigData());
  }
}
