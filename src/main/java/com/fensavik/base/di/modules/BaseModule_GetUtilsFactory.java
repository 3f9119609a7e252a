package com.fensavik.base.di.modules;

import Ba.d_2;
import Ba.h_2;
import Ba.i_2;

import android.content.Context;

import com.fensavik.utils.UtilsManager;

/**
 * Factory for UtilsManager. It depends on an app context that appContextProvider supplies.
 */
public final class BaseModule_GetUtilsFactory implements d_2 {
  private final BaseModule module;

  private final i_2 appContextProvider;

  private BaseModule_GetUtilsFactory(BaseModule module, i_2 appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public UtilsManager get() {
    // The provider is queried again on each get() and its value is cast to Context, so it must
    // supply a Context.
    return getUtils(module, (Context) appContextProvider.get());
  }

  public static BaseModule_GetUtilsFactory create(BaseModule module,
      i_2 appContextProvider) {
    return new BaseModule_GetUtilsFactory(module, appContextProvider);
  }

  /**
   * This static form lets callers pass a context directly, without a factory instance.
   */
  public static UtilsManager getUtils(BaseModule instance, Context appContext) {
    return (UtilsManager) h_2.e(instance.getUtils(appContext));
  }
}
