/*
 * Dagger factory for AdvertisingManager, which needs an AdvertisingUtils and a map of
 * AdvertisingComponent instances keyed by string. create() stores the two providers, and get()
 * resolves both at call time and hands them to newInstance. newInstance only calls the
 * constructor, so it can also be called directly when the dependencies are already in hand.
 */
package com.fensavik.advertising;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fensavik.advertising.interfaces.AdvertisingComponent;

import java.util.Map;

public final class AdvertisingManager_Factory implements Factory<AdvertisingManager> {
  private final Provider<AdvertisingUtils> advertisingUtilsProvider;
  /**
   * Resolved as one object, so the whole map is fetched once per get() and passed to the manager
   * as it is.
   */
  private final Provider<Map<String, AdvertisingComponent>> advertisingComponentsProvider;

  private AdvertisingManager_Factory(Provider<AdvertisingUtils> advertisingUtilsProvider, Provider<Map<String, AdvertisingComponent>> advertisingComponentsProvider) {
    this.advertisingUtilsProvider = advertisingUtilsProvider;
    this.advertisingComponentsProvider = advertisingComponentsProvider;
  }

  @Override
  public AdvertisingManager get() {
    return newInstance(advertisingUtilsProvider.get(), advertisingComponentsProvider.get());
  }

  public static AdvertisingManager_Factory create(Provider<AdvertisingUtils> advertisingUtilsProvider, Provider<Map<String, AdvertisingComponent>> advertisingComponentsProvider) {
    return new AdvertisingManager_Factory(advertisingUtilsProvider, advertisingComponentsProvider);
  }

  public static AdvertisingManager newInstance(AdvertisingUtils advertisingUtils, Map<String, AdvertisingComponent> advertisingComponents) {
    return new AdvertisingManager(advertisingUtils, advertisingComponents);
  }
}
