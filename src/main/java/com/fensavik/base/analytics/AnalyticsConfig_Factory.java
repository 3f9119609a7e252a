package com.fensavik.base.analytics;

import Ba.d_2;
import Ba.i_2;

import com.fensavik.base.config.ConfigManager;

/**
 * Resolves the config manager through its provider on each get call, so every call builds a new
 * AnalyticsConfig unless the provider caches.
 */
public final class AnalyticsConfig_Factory implements d_2<AnalyticsConfig> {
  private final i_2<ConfigManager> configManagerProvider;

  private AnalyticsConfig_Factory(i_2<ConfigManager> configManagerProvider) {
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public AnalyticsConfig get() {
    return newInstance(configManagerProvider.get());
  }

  public static AnalyticsConfig_Factory create(i_2<ConfigManager> configManagerProvider) {
    return new AnalyticsConfig_Factory(configManagerProvider);
  }

  /**
   * Static path for callers that already hold a ConfigManager, skipping the provider.
   */
  public static AnalyticsConfig newInstance(ConfigManager configManager) {
    return new AnalyticsConfig(configManager);
  }
}
