package com.fensavik.api.internal.net_services;

import Ba.d_2;
import Ba.i_2;

import com.fensavik.api.internal.ApiServiceCreator;

/**
 * Builds a new ConfigService from an ApiServiceCreator on every get(); it stores only the
 * provider, never a service.
 */
public final class ConfigService_Factory implements d_2 {
    private final i_2 apiServiceCreatorProvider;

    private ConfigService_Factory(i_2 apiServiceCreatorProvider) {
        this.apiServiceCreatorProvider = apiServiceCreatorProvider;
    }

    public static ConfigService_Factory create(i_2 apiServiceCreatorProvider) {
        return new ConfigService_Factory(apiServiceCreatorProvider);
    }

    public static ConfigService newInstance(ApiServiceCreator creator) {
        ConfigService configService = new ConfigService(creator);
        return configService;
    }

    @Override
    public ConfigService get() {
        // The creator is fetched on each call, so each service gets whatever creator the provider
        // returns at that time.
        return newInstance(
            (ApiServiceCreator)this.apiServiceCreatorProvider.get());
    }
}
