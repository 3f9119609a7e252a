/*
 * Dagger factory that builds an AdvertisingConfig from a ConfigManager. get() pulls the manager
 * from its provider on each call and passes it to newInstance, so every call creates a new
 * AdvertisingConfig.
 */
package com.fensavik.advertising;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fensavik.base.config.ConfigManager;

public final class AdvertisingConfig_Factory implements Factory<AdvertisingConfig> {
  private final Provider<ConfigManager> configManagerProvider;

  private AdvertisingConfig_Factory(Provider<ConfigManager> configManagerProvider) {
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public AdvertisingConfig get() {
    return newInstance(configManagerProvider.get());
  }

  public static AdvertisingConfig_Factory create(Provider<ConfigManager> configManagerProvider) {
    return new AdvertisingConfig_Factory(configManagerProvider);
  }

  public static AdvertisingConfig newInstance(ConfigManager configManager) {
    return new AdvertisingConfig(configManager);
  }
}
