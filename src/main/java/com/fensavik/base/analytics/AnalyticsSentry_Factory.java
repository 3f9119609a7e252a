/*
 * Supplies AnalyticsSentry instances for Dagger. Each get() pulls an activity, storage, utilities,
 * base configuration and store type from providers and passes them to newInstance, the one place
 * the constructor runs.
 */
package com.fensavik.base.analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import androidx.appcompat.app.AppCompatActivity;

import com.fensavik.base.BaseConfig;
import com.fensavik.base.Storage;
import com.fensavik.base.internal.StoreType;
import com.fensavik.utils.UtilsManager;

public final class AnalyticsSentry_Factory implements Factory<AnalyticsSentry> {
  /**
   * Holds an AppCompatActivity provider, so the resulting object is tied to whatever activity the
   * graph supplies when get() runs.
   */
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<UtilsManager> utilsManagerProvider;

  private final Provider<BaseConfig> baseConfigProvider;

  private final Provider<StoreType> storeTypeProvider;

  /**
   * Private, so construction goes through create().
   */
  private AnalyticsSentry_Factory(Provider<AppCompatActivity> activityProvider,
      Provider<Storage> storageProvider, Provider<UtilsManager> utilsManagerProvider,
      Provider<BaseConfig> baseConfigProvider, Provider<StoreType> storeTypeProvider) {
    this.activityProvider = activityProvider;
    this.storageProvider = storageProvider;
    this.utilsManagerProvider = utilsManagerProvider;
    this.baseConfigProvider = baseConfigProvider;
    this.storeTypeProvider = storeTypeProvider;
  }

  @Override
  public AnalyticsSentry get() {
    // Arguments are resolved left to right in the constructor's parameter order, and every call
    // yields a new AnalyticsSentry.
    return newInstance(activityProvider.get(), storageProvider.get(), utilsManagerProvider.get(), baseConfigProvider.get(), storeTypeProvider.get());
  }

  public static AnalyticsSentry_Factory create(Provider<AppCompatActivity> activityProvider,
      Provider<Storage> storageProvider, Provider<UtilsManager> utilsManagerProvider,
      Provider<BaseConfig> baseConfigProvider, Provider<StoreType> storeTypeProvider) {
    return new AnalyticsSentry_Factory(activityProvider, storageProvider, utilsManagerProvider, baseConfigProvider, storeTypeProvider);
  }

  /**
   * Lets callers build an AnalyticsSentry directly from already resolved values, bypassing the
   * providers.
   */
  public static AnalyticsSentry newInstance(AppCompatActivity activity, Storage storage,
      UtilsManager utilsManager, BaseConfig baseConfig, StoreType storeType) {
    return new AnalyticsSentry(activity, storage, utilsManager, baseConfig, storeType);
  }
}
