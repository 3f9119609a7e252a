package com.fensavik.base.di.modules;

import Ba.d_2;
import Ba.h_2;

import com.fensavik.base.config.internal.MetaMatcher;

/**
 * Factory for MetaMatcher. Every get() calls BaseModule, and this class stores no instance.
 */
public final class BaseModule_GetMetaMatcherFactory implements d_2 {
  private final BaseModule module;

  private BaseModule_GetMetaMatcherFactory(BaseModule module) {
    this.module = module;
  }

  @Override
  public MetaMatcher get() {
    return getMetaMatcher(module);
  }

  public static BaseModule_GetMetaMatcherFactory create(BaseModule module) {
    return new BaseModule_GetMetaMatcherFactory(module);
  }

  public static MetaMatcher getMetaMatcher(BaseModule instance) {
    // The module result passes through h_2.e before it is cast.
    return (MetaMatcher) h_2.e(instance.getMetaMatcher());
  }
}
