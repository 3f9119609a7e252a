/*
 * Wires the advertising graph with Dagger's runtime types: a Builder that insists on an
 * AdvertisingModule, and an implementation whose providers read the module's getters.
 * AdvertisingConfig is built fresh for each request. AdvertisingUtils and both network adapters
 * are created on first use and then reused for the component's life. Each getAdvertisingManager
 * call builds a new AdvertisingManager over that shared AdvertisingUtils and a two-entry map of
 * the IronSource and AdMob adapters.
 */
package com.fensavik.advertising.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.fensavik.advertising.AdvertisingConfig_Factory;
import com.fensavik.advertising.AdvertisingManager;
import com.fensavik.advertising.AdvertisingUtils;
import com.fensavik.advertising.AdvertisingUtils_Factory;
import com.fensavik.advertising.ads.AdvertisingAdMob_Factory;
import com.fensavik.advertising.ads.AdvertisingIronSource_Factory;
import com.fensavik.advertising.di.module.AdvertisingModule;
import com.fensavik.advertising.interfaces.AdvertisingComponent;

import java.util.Map;

public final class DaggerAdvertisingComponents {
  private DaggerAdvertisingComponents() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AdvertisingModule advertisingModule;

    private Builder() {
    }

    public Builder advertisingModule(AdvertisingModule advertisingModule) {
      // checkNotNull makes a null module fail here rather than later in build.
      this.advertisingModule = Preconditions.checkNotNull(advertisingModule);
      return this;
    }

    public AdvertisingComponents build() {
      // Throws if advertisingModule was never called, since every provider reads from the module.
      Preconditions.checkBuilderRequirement(advertisingModule, AdvertisingModule.class);
      return new AdvertisingComponentsImpl(advertisingModule);
    }
  }

  private static final class AdvertisingComponentsImpl implements AdvertisingComponents {
    /**
     * Each field holds a provider. initialize fills them in dependency order, so every factory
     * receives providers that are already assigned.
     */
    Provider getActivityProvider;

    Provider getContextProvider;

    Provider getConfigManagerProvider;

    Provider getUtilsManagerProvider;

    Provider getStorageProvider;

    Provider getAdvertisingListenerProvider;

    Provider advertisingConfigProvider;

    Provider advertisingUtilsProvider;

    Provider advertisingAdMobProvider;

    Provider advertisingIronSourceProvider;

    AdvertisingComponentsImpl(AdvertisingModule advertisingModuleParam) {
      initialize(advertisingModuleParam);
    }

    /**
     * The module's getters stand as providers of their own; like unscoped provides methods, they
     * are asked again on every get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AdvertisingModule module) {
      this.getActivityProvider = module::getActivity;
      this.getContextProvider = module::getContext;
      this.getConfigManagerProvider = module::getConfigManager;
      this.getUtilsManagerProvider = module::getUtilsManager;
      this.getStorageProvider = module::getStorage;
      this.getAdvertisingListenerProvider = module::getAdvertisingListener;
      // Unscoped, so the utils and each adapter get their own AdvertisingConfig, each reading the
      // module's ConfigManager.
      this.advertisingConfigProvider = AdvertisingConfig_Factory.create(getConfigManagerProvider);
      // Scoped: the manager and both networks share one AdvertisingUtils, so one consent state and
      // one set of activity listeners.
      this.advertisingUtilsProvider = DoubleCheck.provider(AdvertisingUtils_Factory.create(getActivityProvider, advertisingConfigProvider, getUtilsManagerProvider));
      // DoubleCheck builds the adapter once, on the first get. Its init registers for activity
      // events and may start the SDK, so a second instance would do both again.
      this.advertisingAdMobProvider = DoubleCheck.provider(AdvertisingAdMob_Factory.create(getContextProvider, advertisingConfigProvider, getUtilsManagerProvider, advertisingUtilsProvider, getAdvertisingListenerProvider));
      this.advertisingIronSourceProvider = DoubleCheck.provider(AdvertisingIronSource_Factory.create(getContextProvider, advertisingUtilsProvider, advertisingConfigProvider, getStorageProvider, getAdvertisingListenerProvider));
    }

    @Override
    public AdvertisingManager getAdvertisingManager() {
      // A new manager for each call, but every one gets the same scoped utils and adapters.
      return new AdvertisingManager((AdvertisingUtils) advertisingUtilsProvider.get(), mapOfStringAndAdvertisingComponent());
    }

    // Ad networks keyed by the names AdvertisingManager looks up
    Map<String, AdvertisingComponent> mapOfStringAndAdvertisingComponent() {
      // Building the map calls get() on both providers, so both adapters are created and their
      // init runs even when only one network is enabled. On the first call, IronSource's adapter
      // is created before AdMob's.
      return MapBuilder.<String, AdvertisingComponent>newMapBuilder(2).put("IronSource", (AdvertisingComponent) advertisingIronSourceProvider.get()).put("AdMob", (AdvertisingComponent) advertisingAdMobProvider.get()).build();
    }
  }
}
