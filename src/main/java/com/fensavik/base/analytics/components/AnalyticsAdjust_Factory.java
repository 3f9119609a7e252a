package com.fensavik.base.analytics.components;

import Ba.d_2;
import Ba.i_2;

import androidx.appcompat.app.AppCompatActivity;

import com.fensavik.base.Storage;
import com.fensavik.base.analytics.AnalyticsConfig;
import com.fensavik.base.internal.StoreType;
import com.fensavik.utils.UtilsManager;

/**
 * Builds AnalyticsAdjust, reading its settings from AnalyticsConfig rather than BaseConfig, unlike
 * the sentry factory.
 */
public final class AnalyticsAdjust_Factory implements d_2<AnalyticsAdjust> {
  private final i_2<AppCompatActivity> activityProvider;

  private final i_2<Storage> storageProvider;

  private final i_2<UtilsManager> utilsManagerProvider;

  private final i_2<AnalyticsConfig> analyticsConfigProvider;

  private final i_2<StoreType> storeTypeProvider;

  private AnalyticsAdjust_Factory(i_2<AppCompatActivity> activityProvider,
      i_2<Storage> storageProvider, i_2<UtilsManager> utilsManagerProvider,
      i_2<AnalyticsConfig> analyticsConfigProvider, i_2<StoreType> storeTypeProvider) {
    this.activityProvider = activityProvider;
    this.storageProvider = storageProvider;
    this.utilsManagerProvider = utilsManagerProvider;
    this.analyticsConfigProvider = analyticsConfigProvider;
    this.storeTypeProvider = storeTypeProvider;
  }

  @Override
  public AnalyticsAdjust get() {
    // Each get call resolves all five providers and makes a new AnalyticsAdjust; any sharing
    // depends on how the providers are scoped.
    return newInstance(activityProvider.get(), storageProvider.get(), utilsManagerProvider.get(), analyticsConfigProvider.get(), storeTypeProvider.get());
  }

  public static AnalyticsAdjust_Factory create(i_2<AppCompatActivity> activityProvider,
      i_2<Storage> storageProvider, i_2<UtilsManager> utilsManagerProvider,
      i_2<AnalyticsConfig> analyticsConfigProvider, i_2<StoreType> storeTypeProvider) {
    return new AnalyticsAdjust_Factory(activityProvider, storageProvider, utilsManagerProvider, analyticsConfigProvider, storeTypeProvider);
  }

  /**
   * Argument order is activity, storage, utilities, config, store type, matching the
   * AnalyticsAdjust constructor.
   */
  public static AnalyticsAdjust newInstance(AppCompatActivity activity, Storage storage,
      UtilsManager utilsManager, AnalyticsConfig analyticsConfig, StoreType storeType) {
    return new AnalyticsAdjust(activity, storage, utilsManager, analyticsConfig, storeType);
  }
}
