package com.fensavik.base.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fensavik.base.internal.StoreType;

public final class BaseModule_GetStoreTypeFactory implements Factory {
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
    return Preconditions.checkNotNullFromProvides(instance.getStoreType());
  }
}
