package com.fensavik.base.config.network;

import Ba.d_2;
import Ba.i_2;

import com.fensavik.api.ApiManager;
import com.fensavik.utils.UtilsManager;

/**
 * Factory for ConfigDownloader; both dependencies are resolved on every get(), so each call
 * returns a new downloader with whatever the providers hand back.
 */
public final class ConfigDownloader_Factory implements d_2<ConfigDownloader> {
  private final i_2<UtilsManager> utilsManagerProvider;

  private final i_2<ApiManager> apiManagerProvider;

  private ConfigDownloader_Factory(i_2<UtilsManager> utilsManagerProvider,
      i_2<ApiManager> apiManagerProvider) {
    this.utilsManagerProvider = utilsManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  public static ConfigDownloader_Factory create(i_2<UtilsManager> utilsManagerProvider,
      i_2<ApiManager> apiManagerProvider) {
    return new ConfigDownloader_Factory(utilsManagerProvider, apiManagerProvider);
  }

  public static ConfigDownloader newInstance(UtilsManager utilsManager, ApiManager apiManager) {
    return new ConfigDownloader(utilsManager, apiManager);
  }

  @Override
  public ConfigDownloader get() {
    return newInstance(utilsManagerProvider.get(), apiManagerProvider.get());
  }
}
