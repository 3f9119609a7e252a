/*
 * Supplies AnalyticsAdjust instances for Dagger from five providers: activity, storage, utilities,
 * analytics configuration and store type. get() resolves all five on each call and forwards them
 * to newInstance, the single place the AnalyticsAdjust constructor runs. create() is the only
 * route to a factory.
 */
package com.fensavik.base.analytics.components;

import dagger.internal.Factory;
import dagger.internal.Provider;

import androidx.appcompat.app.AppCompatActivity;

import com.fensavik.base.Storage;
import com.fensavik.base.analytics.AnalyticsConfig;
import com.fensavik.base.internal.StoreType;
import com.fensavik.utils.UtilsManager;

public final class AnalyticsAdjust_Factory implements Factory<AnalyticsAdjust> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<UtilsManager> utilsManagerProvider;

  private final Provider<AnalyticsConfig> analyticsConfigProvider;

  private final Provider<StoreType> storeTypeProvider;

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  private AnalyticsAdjust_Factory(Provider<AppCompatActivity> activityProvider,
      Provider<Storage> storageProvider, Provider<UtilsManager> utilsManagerProvider,
      Provider<AnalyticsConfig> analyticsConfigProvider, Provider<StoreType> storeTypeProvider) {
    this.activityProvider = activityProvider;
    this.storageProvider = storageProvider;
    this.utilsManagerProvider = utilsManagerProvider;
    this.analyticsConfigProvider = analyticsConfigProvider;
    this.storeTypeProvider = storeTypeProvider;
  }

  @Override
  public AnalyticsAdjust get() {
    // Builds a new AnalyticsAdjust per call. Whether the five dependencies are shared across calls
    // depends on the providers' scoping.
    return newInstance(activityProvider.get(), storageProvider.get(), utilsManagerProvider.get(), analyticsConfigProvider.get(), storeTypeProvider.get());
  }

  /**
   * Wraps the given providers without resolving them.
   */
  public static AnalyticsAdjust_Factory create(Provider<AppCompatActivity> activityProvider,
      Provider<Storage> storageProvider, Provider<UtilsManager> utilsManagerProvider,
      Provider<AnalyticsConfig> analyticsConfigProvider, Provider<StoreType> storeTypeProvider) {
    return new AnalyticsAdjust_Factory(activityProvider, storageProvider, utilsManagerProvider, analyticsConfigProvider, storeTypeProvider);
  }

  /**
   * Direct construction path for callers that already hold all five dependencies.
   */
  public static AnalyticsAdjust newInstance(AppCompatActivity activity, Storage storage,
      UtilsManager utilsManager, AnalyticsConfig analyticsConfig, StoreType storeType) {
    return new AnalyticsAdjust(activity, storage, utilsManager, analyticsConfig, storeType);
  }
}
