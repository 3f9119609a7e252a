/*
 * Builds ConfigDownloader instances from a utilities manager and an API manager. create captures
 * the two providers, and each get asks them for values in that order and passes them to
 * newInstance. Every call therefore yields a new downloader unless the caller caches the factory's
 * output.
 */
package com.fensavik.base.config.network;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fensavik.api.ApiManager;
import com.fensavik.utils.UtilsManager;

public final class ConfigDownloader_Factory implements Factory<ConfigDownloader> {
  private final Provider<UtilsManager> utilsManagerProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private ConfigDownloader_Factory(Provider<UtilsManager> utilsManagerProvider,
      Provider<ApiManager> apiManagerProvider) {
    this.utilsManagerProvider = utilsManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  public static ConfigDownloader_Factory create(Provider<UtilsManager> utilsManagerProvider,
      Provider<ApiManager> apiManagerProvider) {
    return new ConfigDownloader_Factory(utilsManagerProvider, apiManagerProvider);
  }

  /**
   * Lets callers that already hold both dependencies construct a downloader without going through
   * providers.
   */
  public static ConfigDownloader newInstance(UtilsManager utilsManager, ApiManager apiManager) {
    return new ConfigDownloader(utilsManager, apiManager);
  }

  @Override
  public ConfigDownloader get() {
    return newInstance(utilsManagerProvider.get(), apiManagerProvider.get());
  }
}
