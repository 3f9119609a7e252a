package com.fensavik.base.di.modules;

import Ba.d_2;
import Ba.h_2;

import com.fensavik.base.config.internal.FirebaseConfig;

/**
 * Factory for FirebaseConfig. Each get() calls the module, and this class holds no cached
 * instance.
 */
public final class BaseModule_GetFirebaseConfigFactory implements d_2 {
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

  public static FirebaseConfig getFirebaseConfig(BaseModule instance) {
    // The module result goes through h_2.e before the cast to FirebaseConfig.
    return (FirebaseConfig) h_2.e(instance.getFirebaseConfig());
  }
}
