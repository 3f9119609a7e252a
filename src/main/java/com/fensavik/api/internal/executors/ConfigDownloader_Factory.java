package com.fensavik.api.internal.executors;

import Ba.d_2;
import Ba.i_2;

import com.fensavik.api.internal.net_services.ConfigService;

/**
 * Builds a new ConfigDownloader on every get(); the factory stores only the provider and caches no
 * downloader.
 */
public final class ConfigDownloader_Factory implements d_2 {
    private final i_2 configServiceProvider;

    private ConfigDownloader_Factory(i_2 configServiceProvider) {
        this.configServiceProvider = configServiceProvider;
    }

    public static ConfigDownloader_Factory create(i_2 configServiceProvider) {
        return new ConfigDownloader_Factory(configServiceProvider);
    }

    public static ConfigDownloader newInstance(ConfigService service) {
        ConfigDownloader configDownloader = new ConfigDownloader(service);
        return configDownloader;
    }

    @Override
    public ConfigDownloader get() {
         // The cast assumes the provider yields a ConfigService; any other type fails here with
         // ClassCastException.
         return newInstance(
            (ConfigService)this.configServiceProvider.get());
    }
}
