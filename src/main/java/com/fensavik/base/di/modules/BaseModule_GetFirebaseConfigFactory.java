/*
 * Provides the FirebaseConfig from a BaseModule, with get() delegating to getFirebaseConfig so the
 * null rule lives in one place.
 */
package com.fensavik.base.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fensavik.base.config.internal.FirebaseConfig;

public final class BaseModule_GetFirebaseConfigFactory implements Factory {
  private final BaseModule module;

  private BaseModule_GetFirebaseConfigFactory(BaseModule module) {
    this.module = module;
  }

  @Override
  public FirebaseConfig get() {
    return getFirebaseConfig(module);
  }

  public static BaseModule_GetFirebaseConfigFactory create(BaseModule module) {
    return new BaseModule_GetFirebaseConfigFactory(module);
  }

  /**
   * checkNotNullFromProvides turns a null from the module into a NullPointerException at the point
   * of supply.
   */
  public static FirebaseConfig getFirebaseConfig(BaseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getFirebaseConfig());
  }
}
