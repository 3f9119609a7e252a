/*
 * Supplies ApiParameters from an ApiModule. Every get() calls the module's getParameters, and
 * checkNotNullFromProvides throws if that returns null. Because the module returns its own field,
 * every call yields that module's one ApiParameters object.
 */
package com.fensavik.api.internal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fensavik.api.internal.ApiParameters;

public final class ApiModule_GetParametersFactory implements Factory<ApiParameters> {
  private final ApiModule module;

  private ApiModule_GetParametersFactory(ApiModule module) {
    this.module = module;
  }

  public static ApiModule_GetParametersFactory create(ApiModule module) {
    return new ApiModule_GetParametersFactory(module);
  }

  public static ApiParameters getParameters(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getParameters());
  }

  @Override
  public ApiParameters get() {
    return getParameters(module);
  }
}
