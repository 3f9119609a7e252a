/*
 * Supplies AnalyticsCallApiKeeper instances for Dagger. get() resolves an ApiManager and a Storage
 * from their providers and passes them to newInstance, which calls the constructor.
 */
package com.fensavik.base.analytics.utils;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fensavik.api.ApiManager;
import com.fensavik.base.Storage;

public final class AnalyticsCallApiKeeper_Factory implements Factory<AnalyticsCallApiKeeper> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<Storage> storageProvider;

  /**
   * Private, so the factory is obtained only through create().
   */
  private AnalyticsCallApiKeeper_Factory(Provider<ApiManager> apiManagerProvider,
      Provider<Storage> storageProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public AnalyticsCallApiKeeper get() {
    // Each call builds a new keeper. Sharing one across consumers depends on how the graph scopes
    // this binding.
    return newInstance(apiManagerProvider.get(), storageProvider.get());
  }

  public static AnalyticsCallApiKeeper_Factory create(Provider<ApiManager> apiManagerProvider,
      Provider<Storage> storageProvider) {
    return new AnalyticsCallApiKeeper_Factory(apiManagerProvider, storageProvider);
  }

  public static AnalyticsCallApiKeeper newInstance(ApiManager apiManager, Storage storage) {
    return new AnalyticsCallApiKeeper(apiManager, storage);
  }
}
