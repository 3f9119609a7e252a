/*
 * Dagger factory for ApiServiceCreator. create() wraps a provider of ApiParameters, and every
 * get() reads that provider once and builds a new ApiServiceCreator through newInstance. Callers
 * may also call newInstance directly with a parameters object.
 */
package com.fensavik.api.internal;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ApiServiceCreator_Factory implements Factory<ApiServiceCreator> {
  private final Provider<ApiParameters> apiParametersProvider;

  private ApiServiceCreator_Factory(Provider<ApiParameters> apiParametersProvider) {
    this.apiParametersProvider = apiParametersProvider;
  }

  public static ApiServiceCreator_Factory create(Provider<ApiParameters> apiParametersProvider) {
    return new ApiServiceCreator_Factory(apiParametersProvider);
  }

  public static ApiServiceCreator newInstance(ApiParameters apiParameters) {
    return new ApiServiceCreator(apiParameters);
  }

  @Override
  public ApiServiceCreator get() {
    return newInstance(apiParametersProvider.get());
  }
}
