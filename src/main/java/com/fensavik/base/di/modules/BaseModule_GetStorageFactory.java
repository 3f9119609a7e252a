/*
 * Builds a Storage from a BaseModule and a Context: get() pulls the Context from a provider and
 * passes both to the static getStorage, which asks the module and rejects null.
 */
package com.fensavik.base.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.content.Context;

import com.fensavik.base.Storage;

public final class BaseModule_GetStorageFactory implements Factory {
  private final BaseModule module;

  /**
   * A raw Provider, so its value is cast to Context in get(); a value of another type fails there
   * with a ClassCastException.
   */
  private final Provider appContextProvider;

  private BaseModule_GetStorageFactory(
      BaseModule module, Provider appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public Storage get() {
    // The provider is queried on each call, before the module is asked.
    return getStorage(module, (Context) appContextProvider.get());
  }

  public static BaseModule_GetStorageFactory create(BaseModule module,
      Provider appContextProvider) {
    return new BaseModule_GetStorageFactory(module, appContextProvider);
  }

  /**
   * A null Storage from the module throws a NullPointerException.
   */
  public static Storage getStorage(BaseModule instance, Context appContext) {
    return Preconditions.checkNotNullFromProvides(instance.getStorage(appContext));
  }
}
