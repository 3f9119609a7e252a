/*
 * Produces ReportConfig objects that wrap a ConfigManager: create keeps the provider, and each get
 * fetches a ConfigManager and builds a new ReportConfig through newInstance.
 */
package com.fensavik.base.report;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fensavik.base.config.ConfigManager;

public final class ReportConfig_Factory implements Factory<ReportConfig> {
  private final Provider<ConfigManager> configManagerProvider;

  private ReportConfig_Factory(Provider<ConfigManager> configManagerProvider) {
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public ReportConfig get() {
    return newInstance(configManagerProvider.get());
  }

  public static ReportConfig_Factory create(Provider<ConfigManager> configManagerProvider) {
    return new ReportConfig_Factory(configManagerProvider);
  }

  /**
   * Usable without any provider when a ConfigManager is already in hand.
   */
  public static ReportConfig newInstance(ConfigManager configManager) {
    return new ReportConfig(configManager);
  }
}
