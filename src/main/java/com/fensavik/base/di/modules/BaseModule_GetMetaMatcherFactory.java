/*
 * Returns the MetaMatcher supplied by a BaseModule, via get() or the static getMetaMatcher.
 */
package com.fensavik.base.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fensavik.base.config.internal.MetaMatcher;

public final class BaseModule_GetMetaMatcherFactory implements Factory {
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

  /**
   * The static form lets a caller pass any BaseModule; a null MetaMatcher from it throws a
   * NullPointerException.
   */
  public static MetaMatcher getMetaMatcher(BaseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getMetaMatcher());
  }
}
