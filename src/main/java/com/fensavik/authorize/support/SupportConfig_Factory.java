/*
 * Dagger factory that makes a SupportConfig from a ConfigManager provider. create stores the
 * provider. Each get reads a ConfigManager from it and calls newInstance, so each get builds a new
 * SupportConfig. newInstance can also be used directly, without any provider.
 */
package com.fensavik.authorize.support;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fensavik.base.config.ConfigManager;

public final class SupportConfig_Factory implements Factory<SupportConfig> {
  private final Provider<ConfigManager> configManagerProvider;

  private SupportConfig_Factory(Provider<ConfigManager> configManagerProvider) {
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public SupportConfig get() {
    return newInstance(configManagerProvider.get());
  }

  public static SupportConfig_Factory create(Provider<ConfigManager> configManagerProvider) {
    return new SupportConfig_Factory(configManagerProvider);
  }

  public static SupportConfig newInstance(ConfigManager configManager) {
    return new SupportConfig(configManager);
  }
}
