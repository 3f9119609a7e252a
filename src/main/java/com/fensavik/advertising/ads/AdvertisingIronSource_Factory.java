/*
 * Dagger factory for AdvertisingIronSource, built from a Context, an AdvertisingUtils, an
 * AdvertisingConfig, a Storage and an AdvertisingListener. create() keeps the five providers, and
 * get() resolves them in that order for newInstance, which calls the constructor. Its inputs
 * differ from the AdMob factory's: Storage takes the place of UtilsManager, and the utils object
 * comes before the config in the argument list.
 */
package com.fensavik.advertising.ads;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;

import com.fensavik.advertising.AdvertisingConfig;
import com.fensavik.advertising.AdvertisingUtils;
import com.fensavik.advertising.interfaces.AdvertisingListener;
import com.fensavik.base.Storage;

public final class AdvertisingIronSource_Factory implements Factory<AdvertisingIronSource> {
  private final Provider<Context> contextProvider;
  private final Provider<AdvertisingUtils> advertisingUtilsProvider;
  private final Provider<AdvertisingConfig> advertisingConfigProvider;
  private final Provider<Storage> storageProvider;
  private final Provider<AdvertisingListener> listenerProvider;

  private AdvertisingIronSource_Factory(Provider<Context> contextProvider,
      Provider<AdvertisingUtils> advertisingUtilsProvider,
      Provider<AdvertisingConfig> advertisingConfigProvider,
      Provider<Storage> storageProvider,
      Provider<AdvertisingListener> listenerProvider) {
    this.contextProvider = contextProvider;
    this.advertisingUtilsProvider = advertisingUtilsProvider;
    this.advertisingConfigProvider = advertisingConfigProvider;
    this.storageProvider = storageProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public AdvertisingIronSource get() {
    // Resolves every provider anew on each call and returns a new AdvertisingIronSource; no
    // instance is cached in this factory.
    return newInstance(contextProvider.get(), advertisingUtilsProvider.get(), advertisingConfigProvider.get(), storageProvider.get(), listenerProvider.get());
  }

  public static AdvertisingIronSource_Factory create(Provider<Context> contextProvider,
      Provider<AdvertisingUtils> advertisingUtilsProvider,
      Provider<AdvertisingConfig> advertisingConfigProvider,
      Provider<Storage> storageProvider,
      Provider<AdvertisingListener> listenerProvider) {
    return new AdvertisingIronSource_Factory(contextProvider, advertisingUtilsProvider, advertisingConfigProvider, storageProvider, listenerProvider);
  }

  /**
   * Construction path for callers that already hold the five dependencies; the argument order
   * matches the constructor's.
   */
  public static AdvertisingIronSource newInstance(Context context, AdvertisingUtils advertisingUtils,
      AdvertisingConfig advertisingConfig, Storage storage, AdvertisingListener listener) {
    return new AdvertisingIronSource(context, advertisingUtils, advertisingConfig, storage, listener);
  }
}
