/*
 * Dagger factory for AdvertisingUtils, which takes an Activity, an AdvertisingConfig and a
 * UtilsManager. Each get() resolves the three providers in that order and passes the results to
 * newInstance, which calls the constructor with them. Because the constructor here is private,
 * factory instances come only through create().
 */
package com.fensavik.advertising;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.app.Activity;

import com.fensavik.utils.UtilsManager;

public final class AdvertisingUtils_Factory implements Factory<AdvertisingUtils> {
  private final Provider<Activity> activityProvider;
  private final Provider<AdvertisingConfig> advertisingConfigProvider;
  private final Provider<UtilsManager> utilsManagerProvider;

  private AdvertisingUtils_Factory(Provider<Activity> activityProvider,
      Provider<AdvertisingConfig> advertisingConfigProvider,
      Provider<UtilsManager> utilsManagerProvider) {
    this.activityProvider = activityProvider;
    this.advertisingConfigProvider = advertisingConfigProvider;
    this.utilsManagerProvider = utilsManagerProvider;
  }

  @Override
  public AdvertisingUtils get() {
    // Builds a new AdvertisingUtils on each call; nothing in this factory caches the result.
    return newInstance(activityProvider.get(), advertisingConfigProvider.get(), utilsManagerProvider.get());
  }

  public static AdvertisingUtils_Factory create(Provider<Activity> activityProvider,
      Provider<AdvertisingConfig> advertisingConfigProvider,
      Provider<UtilsManager> utilsManagerProvider) {
    return new AdvertisingUtils_Factory(activityProvider, advertisingConfigProvider, utilsManagerProvider);
  }

  public static AdvertisingUtils newInstance(Activity activity, AdvertisingConfig advertisingConfig,
      UtilsManager utilsManager) {
    return new AdvertisingUtils(activity, advertisingConfig, utilsManager);
  }
}
