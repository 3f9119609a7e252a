package com.fensavik.base.di.modules;

import dagger.internal.Factory;

import com.fensavik.base.config.ConfigResultListener;

/**
 * Factory for ConfigResultListener. Every get() calls the module, and nothing is cached in this
 * class.
 */
public final class BaseModule_GetConfigResultListenerFactory implements Factory {
  private final BaseModule module;

  private BaseModule_GetConfigResultListenerFactory(BaseModule module) {
    this.module = module;
  }

  @Override
  public ConfigResultListener get() {
    return getConfigResultListener(module);
  }

  public static BaseModule_GetConfigResultListenerFactory create(BaseModule module) {
    return new BaseModule_GetConfigResultListenerFactory(module);
  }

  public static ConfigResultListener getConfigResultListener(BaseModule instance) {
    // The listener is returned exactly as the module gives it, without the Preconditions.checkNotNullFromProvides step other
    // factories apply.
    return instance.getConfigResultListener();
  }
}
