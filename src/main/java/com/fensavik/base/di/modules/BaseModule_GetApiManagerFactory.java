package com.fensavik.base.di.modules;

import dagger.internal.Factory;

import com.fensavik.api.ApiManager;

/**
 * Factory for ApiManager. Every get() calls BaseModule directly, with nothing cached here.
 */
public final class BaseModule_GetApiManagerFactory implements Factory {
  private final BaseModule module;

  private BaseModule_GetApiManagerFactory(BaseModule module) {
    this.module = module;
  }

  @Override
  public ApiManager get() {
    return getApiManager(module);
  }

  public static BaseModule_GetApiManagerFactory create(BaseModule module) {
    return new BaseModule_GetApiManagerFactory(module);
  }

  public static ApiManager getApiManager(BaseModule instance) {
    // Unlike most sibling factories, this result is returned as is, without passing through Preconditions.checkNotNullFromProvides.
    return instance.getApiManager();
  }
}
