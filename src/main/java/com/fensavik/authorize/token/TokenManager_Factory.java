/*
 * Dagger factory that builds a TokenManager from providers of storage, config manager, API manager
 * and base manager. create stores the four providers. Each get reads one value from each provider
 * and passes them to newInstance, which calls the TokenManager constructor directly. As a result,
 * every get yields a new instance, and newInstance can build one without any providers.
 */
package com.fensavik.authorize.token;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fensavik.api.ApiManager;
import com.fensavik.base.BaseManager;
import com.fensavik.base.Storage;
import com.fensavik.base.config.ConfigManager;

public final class TokenManager_Factory implements Factory<TokenManager> {
  private final Provider<Storage> storageProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<BaseManager> baseManagerProvider;

  private TokenManager_Factory(Provider<Storage> storageProvider, Provider<ConfigManager> configManagerProvider, Provider<ApiManager> apiManagerProvider, Provider<BaseManager> baseManagerProvider) {
    this.storageProvider = storageProvider;
    this.configManagerProvider = configManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.baseManagerProvider = baseManagerProvider;
  }

  @Override
  public TokenManager get() {
    // Nothing is cached, so whether one TokenManager is reused depends on how the caller holds
    // this factory or its result.
    return newInstance(storageProvider.get(), configManagerProvider.get(), apiManagerProvider.get(), baseManagerProvider.get());
  }

  public static TokenManager_Factory create(Provider<Storage> storageProvider, Provider<ConfigManager> configManagerProvider, Provider<ApiManager> apiManagerProvider, Provider<BaseManager> baseManagerProvider) {
    return new TokenManager_Factory(storageProvider, configManagerProvider, apiManagerProvider, baseManagerProvider);
  }

  public static TokenManager newInstance(Storage storage, ConfigManager configManager, ApiManager apiManager, BaseManager baseManager) {
    return new TokenManager(storage, configManager, apiManager, baseManager);
  }
}
