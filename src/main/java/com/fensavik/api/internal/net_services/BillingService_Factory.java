/*
 * Supplies BillingService objects to Dagger from an ApiParameters provider and an
 * ApiServiceCreator provider. create stores both, and each get call takes one value from each
 * provider and passes the pair to newInstance, so every call constructs a new service.
 */
package com.fensavik.api.internal.net_services;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fensavik.api.internal.ApiParameters;
import com.fensavik.api.internal.ApiServiceCreator;

public final class BillingService_Factory implements Factory {
    /**
     * Both fields are raw Providers, so get casts each result to the matching type; a mismatch
     * throws ClassCastException before newInstance runs.
     */
    private final Provider apiParametersProvider;

    private final Provider apiServiceCreatorProvider;

    private BillingService_Factory(
        Provider apiParametersProvider,
        Provider apiServiceCreatorProvider) {
        this.apiParametersProvider = apiParametersProvider;
        this.apiServiceCreatorProvider = apiServiceCreatorProvider;
    }

    public static BillingService_Factory create(
        Provider apiParametersProvider,
        Provider apiServiceCreatorProvider) {
        return new BillingService_Factory(apiParametersProvider, apiServiceCreatorProvider);
    }

    public static BillingService newInstance(
        ApiParameters parameters,
        ApiServiceCreator creator) {
        return new BillingService(parameters, creator);
    }

    @Override
    public BillingService get() {
        // The arguments are evaluated left to right, so parameters are fetched before the creator.
        // A failure in the first call or cast stops the second provider from being asked.
        return newInstance(
            (ApiParameters)this.apiParametersProvider.get(),
            (ApiServiceCreator)this.apiServiceCreatorProvider.get());
    }
}
