/*
 * Dagger factory that makes a BaseConfig from a ConfigManager provider. Each get reads the
 * provider and builds a new BaseConfig through newInstance, which can also be called directly.
 */
package com.fensavik.base;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fensavik.base.config.ConfigManager;

public final class BaseConfig_Factory implements Factory<BaseConfig> {
  private final Provider<ConfigManager> configManagerProvider;

  private BaseConfig_Factory(Provider<ConfigManager> configManagerProvider) {
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public BaseConfig get() {
    return newInstance(configManagerProvider.get());
  }

  public static BaseConfig_Factory create(Provider<ConfigManager> configManagerProvider) {
    return new BaseConfig_Factory(configManagerProvider);
  }

  public static BaseConfig newInstance(ConfigManager configManager) {
    return new BaseConfig(configManager);
  }
}
