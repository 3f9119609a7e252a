/*
 * Supplies AnalyticsClickHouse instances for Dagger. It holds providers for the activity,
 * ApiManager, storage, analytics configuration and the API call keeper. get() resolves each one
 * and passes them to newInstance, which calls the constructor. AnalyticsManager_Factory also
 * depends on AnalyticsCallApiKeeper, so one shared binding would give both the same keeper.
 */
package com.fensavik.base.analytics.components;

import dagger.internal.Factory;
import dagger.internal.Provider;

import androidx.appcompat.app.AppCompatActivity;

import com.fensavik.api.ApiManager;
import com.fensavik.base.Storage;
import com.fensavik.base.analytics.AnalyticsConfig;
import com.fensavik.base.analytics.utils.AnalyticsCallApiKeeper;

public final class AnalyticsClickHouse_Factory implements Factory<AnalyticsClickHouse> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<AnalyticsConfig> analyticsConfigProvider;

  /**
   * Provider of the API call keeper, which is itself constructed from an ApiManager and a Storage.
   */
  private final Provider<AnalyticsCallApiKeeper> analyticsCallApiKeeperProvider;

  /**
   * Private, so create() is the only way to obtain this factory.
   */
  private AnalyticsClickHouse_Factory(Provider<AppCompatActivity> activityProvider,
      Provider<ApiManager> apiManagerProvider, Provider<Storage> storageProvider,
      Provider<AnalyticsConfig> analyticsConfigProvider,
      Provider<AnalyticsCallApiKeeper> analyticsCallApiKeeperProvider) {
    this.activityProvider = activityProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.storageProvider = storageProvider;
    this.analyticsConfigProvider = analyticsConfigProvider;
    this.analyticsCallApiKeeperProvider = analyticsCallApiKeeperProvider;
  }

  @Override
  public AnalyticsClickHouse get() {
    // Providers are read in the same order as the constructor parameters, and a fresh
    // AnalyticsClickHouse is built on every call.
    return newInstance(activityProvider.get(), apiManagerProvider.get(), storageProvider.get(), analyticsConfigProvider.get(), analyticsCallApiKeeperProvider.get());
  }

  public static AnalyticsClickHouse_Factory create(Provider<AppCompatActivity> activityProvider,
      Provider<ApiManager> apiManagerProvider, Provider<Storage> storageProvider,
      Provider<AnalyticsConfig> analyticsConfigProvider,
      Provider<AnalyticsCallApiKeeper> analyticsCallApiKeeperProvider) {
    return new AnalyticsClickHouse_Factory(activityProvider, apiManagerProvider, storageProvider, analyticsConfigProvider, analyticsCallApiKeeperProvider);
  }

  /**
   * Static path that builds an AnalyticsClickHouse from already resolved dependencies, with no
   * provider involved.
   */
  public static AnalyticsClickHouse newInstance(AppCompatActivity activity, ApiManager apiManager,
      Storage storage, AnalyticsConfig analyticsConfig,
      AnalyticsCallApiKeeper analyticsCallApiKeeper) {
    return new AnalyticsClickHouse(activity, apiManager, storage, analyticsConfig, analyticsCallApiKeeper);
  }
}
