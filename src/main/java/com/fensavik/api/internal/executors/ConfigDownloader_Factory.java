/*
 * Supplies ConfigDownloader objects to Dagger. Each get call takes a ConfigService from the stored
 * provider and passes it to newInstance, so every call returns a new downloader.
 */
package com.fensavik.api.internal.executors;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fensavik.api.internal.net_services.ConfigService;

public final class ConfigDownloader_Factory implements Factory {
    /**
     * The Provider is raw, so its result is cast to ConfigService in get; a provider of another
     * type throws ClassCastException there.
     */
    private final Provider configServiceProvider;

    private ConfigDownloader_Factory(Provider configServiceProvider) {
        this.configServiceProvider = configServiceProvider;
    }

    public static ConfigDownloader_Factory create(Provider configServiceProvider) {
        return new ConfigDownloader_Factory(configServiceProvider);
    }

    public static ConfigDownloader newInstance(ConfigService service) {
        return new ConfigDownloader(service);
    }

    @Override
    public ConfigDownloader get() {
         return newInstance(
            (ConfigService)this.configServiceProvider.get());
    }
}
