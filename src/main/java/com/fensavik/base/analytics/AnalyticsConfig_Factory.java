/*
 * Builds AnalyticsConfig objects for Dagger: get() pulls a ConfigManager from the stored provider
 * and passes it to newInstance, which calls the constructor.
 */
package com.fensavik.base.analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fensavik.base.config.ConfigManager;

public final class AnalyticsConfig_Factory implements Factory<AnalyticsConfig> {
  private final Provider<ConfigManager> configManagerProvider;

  /**
   * Private, so create() is the only way to obtain a factory.
   */
  private AnalyticsConfig_Factory(Provider<ConfigManager> configManagerProvider) {
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public AnalyticsConfig get() {
    // Nothing is cached here, so each call builds a new AnalyticsConfig.
    return newInstance(configManagerProvider.get());
  }

  public static AnalyticsConfig_Factory create(Provider<ConfigManager> configManagerProvider) {
    return new AnalyticsConfig_Factory(configManagerProvider);
  }

  public static AnalyticsConfig newInstance(ConfigManager configManager) {
    return new AnalyticsConfig(configManager);
  }
}
