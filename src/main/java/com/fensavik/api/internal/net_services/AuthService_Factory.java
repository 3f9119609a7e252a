/*
 * Supplies AuthService objects to Dagger from two providers, one for ApiParameters and one for
 * ApiServiceCreator. create stores both, and each get call asks each provider once and passes the
 * two values to newInstance, so every call constructs a new service.
 */
package com.fensavik.api.internal.net_services;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fensavik.api.internal.ApiParameters;
import com.fensavik.api.internal.ApiServiceCreator;

public final class AuthService_Factory implements Factory {
    /**
     * Both fields are raw Providers, so get casts each result to the matching type; a provider of
     * the wrong type throws ClassCastException before any service is built.
     */
    private final Provider apiParametersProvider;

    private final Provider apiServiceCreatorProvider;

    private AuthService_Factory(
        Provider apiParametersProvider,
        Provider apiServiceCreatorProvider) {
        this.apiParametersProvider = apiParametersProvider;
        this.apiServiceCreatorProvider = apiServiceCreatorProvider;
    }

    public static AuthService_Factory create(
        Provider apiParametersProvider,
        Provider apiServiceCreatorProvider) {
        return new AuthService_Factory(apiParametersProvider, apiServiceCreatorProvider);
    }

    public static AuthService newInstance(
        ApiParameters parameters,
        ApiServiceCreator creator) {
        return new AuthService(parameters, creator);
    }

    @Override
    public AuthService get() {
        // Java evaluates the arguments left to right, so the parameters provider is asked before
        // the creator provider. If the parameters cast throws, the creator provider is never
        // called.
        return newInstance(
            (ApiParameters)this.apiParametersProvider.get(),
            (ApiServiceCreator)this.apiServiceCreatorProvider.get());
    }
}
