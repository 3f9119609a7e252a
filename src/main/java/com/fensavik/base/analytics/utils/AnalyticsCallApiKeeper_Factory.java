package com.fensavik.base.analytics.utils;

import Ba.d_2;
import Ba.i_2;

import com.fensavik.api.ApiManager;
import com.fensavik.base.Storage;

/**
 * Builds AnalyticsCallApiKeeper from the ApiManager and Storage; both providers are resolved on
 * every get call.
 */
public final class AnalyticsCallApiKeeper_Factory implements d_2<AnalyticsCallApiKeeper> {
  private final i_2<ApiManager> apiManagerProvider;

  private final i_2<Storage> storageProvider;

  private AnalyticsCallApiKeeper_Factory(i_2<ApiManager> apiManagerProvider,
      i_2<Storage> storageProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public AnalyticsCallApiKeeper get() {
    return newInstance(apiManagerProvider.get(), storageProvider.get());
  }

  public static AnalyticsCallApiKeeper_Factory create(i_2<ApiManager> apiManagerProvider,
      i_2<Storage> storageProvider) {
    return new AnalyticsCallApiKeeper_Factory(apiManagerProvider, storageProvider);
  }

  /**
   * Direct construction path, taking the ApiManager first and Storage second to match the
   * constructor.
   */
  public static AnalyticsCallApiKeeper newInstance(ApiManager apiManager, Storage storage) {
    return new AnalyticsCallApiKeeper(apiManager, storage);
  }
}
