/*
 * Supplies ConfigService objects to Dagger. Each get call takes an ApiServiceCreator from the
 * stored provider and passes it to newInstance, so every call constructs a new service.
 */
package com.fensavik.api.internal.net_services;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fensavik.api.internal.ApiServiceCreator;

public final class ConfigService_Factory implements Factory {
    /**
     * The Provider is raw, so get casts its result to ApiServiceCreator; a provider of another
     * type throws ClassCastException at that cast.
     */
    private final Provider apiServiceCreatorProvider;

    private ConfigService_Factory(Provider apiServiceCreatorProvider) {
        this.apiServiceCreatorProvider = apiServiceCreatorProvider;
    }

    public static ConfigService_Factory create(Provider apiServiceCreatorProvider) {
        return new ConfigService_Factory(apiServiceCreatorProvider);
    }

    public static ConfigService newInstance(ApiServiceCreator creator) {
        return new ConfigService(creator);
    }

    @Override
    public ConfigService get() {
        return newInstance(
            (ApiServiceCreator)this.apiServiceCreatorProvider.get());
    }
}
