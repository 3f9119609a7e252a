/*
 * Produces a UtilsManager from a BaseModule given a Context, which get() reads from the provider
 * passed to create.
 */
package com.fensavik.base.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.content.Context;

import com.fensavik.utils.UtilsManager;

public final class BaseModule_GetUtilsFactory implements Factory {
  private final BaseModule module;

  /**
   * Its result is cast to Context before use, so a non-Context value throws a ClassCastException
   * at get().
   */
  private final Provider appContextProvider;

  private BaseModule_GetUtilsFactory(BaseModule module, Provider appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public UtilsManager get() {
    // The Context is fetched before the module is called, so an exception from the provider stops
    // the call before the module runs.
    return getUtils(module, (Context) appContextProvider.get());
  }

  public static BaseModule_GetUtilsFactory create(BaseModule module,
      Provider appContextProvider) {
    return new BaseModule_GetUtilsFactory(module, appContextProvider);
  }

  public static UtilsManager getUtils(BaseModule instance, Context appContext) {
    // A null UtilsManager from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getUtils(appContext));
  }
}
