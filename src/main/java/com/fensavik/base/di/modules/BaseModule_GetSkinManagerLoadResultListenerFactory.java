/*
 * Supplies the SkinManagerLoadResultListener from a BaseModule; get() forwards to the static
 * method, which returns the module's value untouched.
 */
package com.fensavik.base.di.modules;

import dagger.internal.Factory;

import com.fensavik.base.interfaces.SkinManagerLoadResultListener;

public final class BaseModule_GetSkinManagerLoadResultListenerFactory implements Factory {
  private final BaseModule module;

  /**
   * Only the module reference is stored; the listener is not fetched until get() runs.
   */
  private BaseModule_GetSkinManagerLoadResultListenerFactory(BaseModule module) {
    this.module = module;
  }

  @Override
  public SkinManagerLoadResultListener get() {
    return getSkinManagerLoadResultListener(module);
  }

  public static BaseModule_GetSkinManagerLoadResultListenerFactory create(BaseModule module) {
    return new BaseModule_GetSkinManagerLoadResultListenerFactory(module);
  }

  /**
   * Since nothing intercepts a null here, a null from the module comes out of get() as null too.
   */
  public static SkinManagerLoadResultListener getSkinManagerLoadResultListener(BaseModule instance) {
    // The listener is returned directly from the module, with no Preconditions.checkNotNullFromProvides step, unlike most sibling
    // factories.
    return instance.getSkinManagerLoadResultListener();
  }
}
