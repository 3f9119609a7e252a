/*
 * Supplies the ConfigDownloader from a BaseModule through getConfigDownLoader, which get() calls
 * each time it is asked.
 */
package com.fensavik.base.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fensavik.base.config.network.ConfigDownloader;

public final class BaseModule_GetConfigDownLoaderFactory implements Factory {
  private final BaseModule module;

  private BaseModule_GetConfigDownLoaderFactory(BaseModule module) {
    this.module = module;
  }

  @Override
  public ConfigDownloader get() {
    return getConfigDownLoader(module);
  }

  public static BaseModule_GetConfigDownLoaderFactory create(BaseModule module) {
    return new BaseModule_GetConfigDownLoaderFactory(module);
  }

  /**
   * The module's result is checked for null; a null throws a NullPointerException, otherwise the
   * same reference is returned.
   */
  public static ConfigDownloader getConfigDownLoader(BaseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getConfigDownLoader());
  }
}
