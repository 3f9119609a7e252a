/*
 * Supplies DataService objects to Dagger from an ApiParameters provider and an ApiServiceCreator
 * provider. create stores both, and each get call asks each provider once and passes the two
 * values to newInstance, so every call constructs a new service.
 */
package com.fensavik.api.internal.net_services;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fensavik.api.internal.ApiParameters;
import com.fensavik.api.internal.ApiServiceCreator;

public final class DataService_Factory implements Factory {
    /**
     * Both fields are raw Providers, so get casts each result to the matching type; a provider of
     * the wrong type throws ClassCastException before construction.
     */
    private final Provider apiParametersProvider;

    private final Provider apiServiceCreatorProvider;

    private DataService_Factory(
        Provider apiParametersProvider,
        Provider apiServiceCreatorProvider) {
        this.apiParametersProvider = apiParametersProvider;
        this.apiServiceCreatorProvider = apiServiceCreatorProvider;
    }

    public static DataService_Factory create(
        Provider apiParametersProvider,
        Provider apiServiceCreatorProvider) {
        return new DataService_Factory(apiParametersProvider, apiServiceCreatorProvider);
    }

    public static DataService newInstance(
        ApiParameters parameters,
        ApiServiceCreator creator) {
        return new DataService(parameters, creator);
    }

    @Override
    public DataService get() {
        // The arguments are evaluated left to right, so the parameters provider is asked first. If
        // it or its cast throws, the creator provider is never called.
        return newInstance(
            (ApiParameters)this.apiParametersProvider.get(),
            (ApiServiceCreator)this.apiServiceCreatorProvider.get());
    }
}
