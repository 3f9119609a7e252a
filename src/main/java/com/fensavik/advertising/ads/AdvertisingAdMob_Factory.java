/*
 * Dagger factory for AdvertisingAdMob, which is assembled from a Context, an AdvertisingConfig, a
 * UtilsManager, an AdvertisingUtils and an AdvertisingListener. create() captures the five
 * providers, and get() resolves them in that order and forwards them to newInstance, which calls
 * the constructor. AdvertisingConfig is requested here and is also a constructor input of
 * AdvertisingUtils, so the config type feeds this object twice.
 */
package com.fensavik.advertising.ads;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;

import com.fensavik.advertising.AdvertisingConfig;
import com.fensavik.advertising.AdvertisingUtils;
import com.fensavik.advertising.interfaces.AdvertisingListener;
import com.fensavik.utils.UtilsManager;

public final class AdvertisingAdMob_Factory implements Factory<AdvertisingAdMob> {
  private final Provider<Context> contextProvider;
  private final Provider<AdvertisingConfig> advertisingConfigProvider;
  private final Provider<UtilsManager> utilsManagerProvider;
  private final Provider<AdvertisingUtils> advertisingUtilsProvider;
  private final Provider<AdvertisingListener> listenerProvider;

  private AdvertisingAdMob_Factory(Provider<Context> contextProvider,
      Provider<AdvertisingConfig> advertisingConfigProvider,
      Provider<UtilsManager> utilsManagerProvider,
      Provider<AdvertisingUtils> advertisingUtilsProvider,
      Provider<AdvertisingListener> listenerProvider) {
    this.contextProvider = contextProvider;
    this.advertisingConfigProvider = advertisingConfigProvider;
    this.utilsManagerProvider = utilsManagerProvider;
    this.advertisingUtilsProvider = advertisingUtilsProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public AdvertisingAdMob get() {
    // Every provider is resolved on each call, so each get() yields a new AdvertisingAdMob;
    // whether its inputs are shared depends on how those providers were built.
    return newInstance(contextProvider.get(), advertisingConfigProvider.get(), utilsManagerProvider.get(), advertisingUtilsProvider.get(), listenerProvider.get());
  }

  public static AdvertisingAdMob_Factory create(Provider<Context> contextProvider,
      Provider<AdvertisingConfig> advertisingConfigProvider,
      Provider<UtilsManager> utilsManagerProvider,
      Provider<AdvertisingUtils> advertisingUtilsProvider,
      Provider<AdvertisingListener> listenerProvider) {
    return new AdvertisingAdMob_Factory(contextProvider, advertisingConfigProvider, utilsManagerProvider, advertisingUtilsProvider, listenerProvider);
  }

  /**
   * Path for building the object without providers; the arguments go straight to the constructor
   * in the same order.
   */
  public static AdvertisingAdMob newInstance(Context context, AdvertisingConfig advertisingConfig,
      UtilsManager utilsManager, AdvertisingUtils advertisingUtils,
      AdvertisingListener listener) {
    return new AdvertisingAdMob(context, advertisingConfig, utilsManager, advertisingUtils, listener);
  }
}
