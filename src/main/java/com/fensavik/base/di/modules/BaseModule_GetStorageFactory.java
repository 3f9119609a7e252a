package com.fensavik.base.di.modules;

import Ba.d_2;
import Ba.h_2;
import Ba.i_2;

import android.content.Context;

import com.fensavik.base.Storage;

/**
 * Factory for Storage. It needs an app context, which appContextProvider supplies.
 */
public final class BaseModule_GetStorageFactory implements d_2 {
  private final BaseModule module;

  private final i_2 appContextProvider;

  private BaseModule_GetStorageFactory(
      BaseModule module, i_2 appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public Storage get() {
    // The context is fetched from the provider again on every get() and cast to Context, so the
    // provider must yield a Context.
    return getStorage(module, (Context) appContextProvider.get());
  }

  public static BaseModule_GetStorageFactory create(BaseModule module,
      i_2 appContextProvider) {
    return new BaseModule_GetStorageFactory(module, appContextProvider);
  }

  /**
   * This static form lets callers pass a context directly, without a factory instance.
   */
  public static Storage getStorage(BaseModule instance, Context appContext) {
    // The module result passes through h_2.e before the cast to Storage.
    return (Storage) h_2.e(instance.getStorage(appContext));
  }
}
