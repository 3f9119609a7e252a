/*
 * Supplies ConfigManager objects to the dependency graph from seven providers, one for each
 * constructor argument. create only stores the providers. Each get pulls a fresh value from every
 * provider and hands them to newInstance, which calls the ConfigManager constructor directly.
 * Whether one ConfigManager is shared depends on how the caller wraps this factory, not on
 * anything here. newInstance can also be called on its own when the arguments are already in hand.
 */
package com.fensavik.base.config;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fensavik.api.ApiManager;
import com.fensavik.base.config.internal.ConfigData;
import com.fensavik.base.config.internal.FirebaseConfig;
import com.fensavik.base.config.internal.MetaMatcher;
import com.fensavik.base.config.network.ConfigDownloader;
import com.fensavik.utils.UtilsManager;

/**
 * Holds only providers and never a built ConfigManager, so no state carries over between get
 * calls.
 */
public final class ConfigManager_Factory implements Factory<ConfigManager> {
  private final Provider<ConfigResultListener> configResultListenerProvider;

  private final Provider<ConfigDownloader> downloaderProvider;

  private final Provider<UtilsManager> utilsManagerProvider;

  private final Provider<MetaMatcher> metaMatcherProvider;

  private final Provider<ConfigData> configDataProvider;

  private final Provider<FirebaseConfig> firebaseConfigProvider;

  private final Provider<ApiManager> apiManagerProvider;

  /**
   * Private, so instances come only through create; the fields are stored in the same order the
   * ConfigManager constructor takes them.
   */
  private ConfigManager_Factory(
      Provider<ConfigResultListener> configResultListenerProvider,
      Provider<ConfigDownloader> downloaderProvider,
      Provider<UtilsManager> utilsManagerProvider,
      Provider<MetaMatcher> metaMatcherProvider,
      Provider<ConfigData> configDataProvider,
      Provider<FirebaseConfig> firebaseConfigProvider,
      Provider<ApiManager> apiManagerProvider) {
    this.configResultListenerProvider = configResultListenerProvider;
    this.downloaderProvider = downloaderProvider;
    this.utilsManagerProvider = utilsManagerProvider;
    this.metaMatcherProvider = metaMatcherProvider;
    this.configDataProvider = configDataProvider;
    this.firebaseConfigProvider = firebaseConfigProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  public static ConfigManager_Factory create(
      Provider<ConfigResultListener> configResultListenerProvider,
      Provider<ConfigDownloader> downloaderProvider,
      Provider<UtilsManager> utilsManagerProvider,
      Provider<MetaMatcher> metaMatcherProvider,
      Provider<ConfigData> configDataProvider,
      Provider<FirebaseConfig> firebaseConfigProvider,
      Provider<ApiManager> apiManagerProvider) {
    return new ConfigManager_Factory(configResultListenerProvider, downloaderProvider, utilsManagerProvider, metaMatcherProvider, configDataProvider, firebaseConfigProvider, apiManagerProvider);
  }

  /**
   * Skips the providers and passes the arguments through unchanged and in order; all seven
   * parameter types differ, so a swapped argument fails to compile rather than miswiring.
   */
  public static ConfigManager newInstance(ConfigResultListener configResultListener,
      ConfigDownloader downloader, UtilsManager utilsManager, MetaMatcher metaMatcher,
      ConfigData configData, FirebaseConfig firebaseConfig, ApiManager apiManager) {
    return new ConfigManager(configResultListener, downloader, utilsManager, metaMatcher, configData, firebaseConfig, apiManager);
  }

  @Override
  public ConfigManager get() {
    // Each provider is queried once per call, in constructor argument order.
    return newInstance(configResultListenerProvider.get(), downloaderProvider.get(), utilsManagerProvider.get(), metaMatcherProvider.get(), configDataProvider.get(), firebaseConfigProvider.get(), apiManagerProvider.get());
  }
}
