/*
 * Hands out the AnalyticsBuffer a BaseModule supplies; get() forwards to the static
 * getAnalyticsBuffer, which calls the module on every use, so whether the same buffer comes back
 * depends on the module.
 */
package com.fensavik.base.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fensavik.base.analytics.utils.AnalyticsBuffer;

public final class BaseModule_GetAnalyticsBufferFactory implements Factory {
  private final BaseModule module;

  private BaseModule_GetAnalyticsBufferFactory(BaseModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsBuffer get() {
    return getAnalyticsBuffer(module);
  }

  public static BaseModule_GetAnalyticsBufferFactory create(BaseModule module) {
    return new BaseModule_GetAnalyticsBufferFactory(module);
  }

  /**
   * A null buffer from the module ends in a NullPointerException here rather than reaching the
   * caller.
   */
  public static AnalyticsBuffer getAnalyticsBuffer(BaseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getAnalyticsBuffer());
  }
}
