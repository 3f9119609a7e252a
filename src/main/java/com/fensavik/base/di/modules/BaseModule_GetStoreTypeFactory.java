package com.fensavik.base.di.modules;

import Ba.d_2;
import Ba.h_2;

import com.fensavik.base.internal.StoreType;

public final class BaseModule_GetStoreTypeFactory implements d_2 {
  private final BaseModule module;

  private BaseModule_GetStoreTypeFactory(BaseModule module) {
    this.module = module;
  }

  @Override
  public StoreType get() {
    return getStoreType(module);
  }

  public static BaseModule_GetStoreTypeFactory create(BaseModule module) {
    return new BaseModule_GetStoreTypeFactory(module);
  }

  public static StoreType getStoreType(BaseModule instance) {
    return (StoreType) h_2.e(instance.getStoreType());
  }
}
