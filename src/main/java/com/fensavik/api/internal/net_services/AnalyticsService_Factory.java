/*
 * Supplies AnalyticsService objects to Dagger. create stores a provider of ApiServiceCreator, and
 * each get call takes a creator from it and passes it to newInstance, so every call constructs a
 * new service.
 */
package com.fensavik.api.internal.net_services;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fensavik.api.internal.ApiServiceCreator;

public final class AnalyticsService_Factory implements Factory {
    /**
     * The Provider is raw, so its result is cast to ApiServiceCreator in get; a provider of
     * another type throws ClassCastException there.
     */
    private final Provider apiServiceCreatorProvider;

    private AnalyticsService_Factory(Provider apiServiceCreatorProvider) {
        this.apiServiceCreatorProvider = apiServiceCreatorProvider;
    }

    public static AnalyticsService_Factory create(Provider apiServiceCreatorProvider) {
        return new AnalyticsService_Factory(apiServiceCreatorProvider);
    }

    public static AnalyticsService newInstance(ApiServiceCreator creator) {
        return new AnalyticsService(creator);
    }

    @Override
    public AnalyticsService get() {
        return newInstance(
            (ApiServiceCreator)this.apiServiceCreatorProvider.get());
    }
}
