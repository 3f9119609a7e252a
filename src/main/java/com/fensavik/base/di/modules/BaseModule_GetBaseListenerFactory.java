/*
 * Supplies the BaseListener held by a BaseModule, forwarding get() to the static getBaseListener
 * with no further work.
 */
package com.fensavik.base.di.modules;

import dagger.internal.Factory;

import com.fensavik.base.BaseListener;

public final class BaseModule_GetBaseListenerFactory implements Factory {
  private final BaseModule module;

  private BaseModule_GetBaseListenerFactory(BaseModule module) {
    this.module = module;
  }

  @Override
  public BaseListener get() {
    return getBaseListener(module);
  }

  public static BaseModule_GetBaseListenerFactory create(BaseModule module) {
    return new BaseModule_GetBaseListenerFactory(module);
  }

  /**
   * With no check in the path, a null from the module reaches the requester as null instead of
   * raising an exception.
   */
  public static BaseListener getBaseListener(BaseModule instance) {
    // This result is returned directly, not passed through Preconditions.checkNotNullFromProvides like most siblings.
    return instance.getBaseListener();
  }
}
