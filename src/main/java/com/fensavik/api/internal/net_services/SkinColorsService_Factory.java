/*
 * Supplies SkinColorsService objects to Dagger. create stores an ApiServiceCreator provider, and
 * each get call takes a creator from it and passes it to newInstance, so every call constructs a
 * new service.
 */
package com.fensavik.api.internal.net_services;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fensavik.api.internal.ApiServiceCreator;

public final class SkinColorsService_Factory implements Factory {
    /**
     * The Provider is raw, so get casts its result to ApiServiceCreator; a provider of another
     * type throws ClassCastException there.
     */
    private final Provider apiServiceCreatorProvider;

    private SkinColorsService_Factory(Provider apiServiceCreatorProvider) {
        this.apiServiceCreatorProvider = apiServiceCreatorProvider;
    }

    public static SkinColorsService_Factory create(Provider apiServiceCreatorProvider) {
        return new SkinColorsService_Factory(apiServiceCreatorProvider);
    }

    public static SkinColorsService newInstance(ApiServiceCreator creator) {
        return new SkinColorsService(creator);
    }

    @Override
    public SkinColorsService get() {
        return newInstance(
            (ApiServiceCreator)this.apiServiceCreatorProvider.get());
    }
}
