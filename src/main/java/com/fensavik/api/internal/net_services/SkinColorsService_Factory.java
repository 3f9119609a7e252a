package com.fensavik.api.internal.net_services;

import Ba.d_2;
import Ba.i_2;

import com.fensavik.api.internal.ApiServiceCreator;

/**
 * Builds a new SkinColorsService from an ApiServiceCreator on every get(); the factory caches no
 * service instance.
 */
public final class SkinColorsService_Factory implements d_2 {
    private final i_2 apiServiceCreatorProvider;

    private SkinColorsService_Factory(i_2 apiServiceCreatorProvider) {
        this.apiServiceCreatorProvider = apiServiceCreatorProvider;
    }

    public static SkinColorsService_Factory create(i_2 apiServiceCreatorProvider) {
        return new SkinColorsService_Factory(apiServiceCreatorProvider);
    }

    public static SkinColorsService newInstance(ApiServiceCreator creator) {
        SkinColorsService skinColorsService = new SkinColorsService(creator);
        return skinColorsService;
    }

    @Override
    public SkinColorsService get() {
        // The creator is fetched on each call, so each service gets whatever creator the provider
        // returns at that time.
        return newInstance(
            (ApiServiceCreator)this.apiServiceCreatorProvider.get());
    }
}
