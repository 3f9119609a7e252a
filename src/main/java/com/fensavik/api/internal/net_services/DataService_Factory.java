package com.fensavik.api.internal.net_services;

import Ba.d_2;
import Ba.i_2;

import com.fensavik.api.internal.ApiParameters;
import com.fensavik.api.internal.ApiServiceCreator;

/**
 * Builds a new DataService on every get(); both dependencies are pulled fresh from their providers
 * each time.
 */
public final class DataService_Factory implements d_2 {
    private final i_2 apiParametersProvider;

    private final i_2 apiServiceCreatorProvider;

    private DataService_Factory(
        i_2 apiParametersProvider,
        i_2 apiServiceCreatorProvider) {
        this.apiParametersProvider = apiParametersProvider;
        this.apiServiceCreatorProvider = apiServiceCreatorProvider;
    }

    /**
     * The first argument must supply ApiParameters and the second ApiServiceCreator; a swap fails
     * only at the casts in get().
     */
    public static DataService_Factory create(
        i_2 apiParametersProvider,
        i_2 apiServiceCreatorProvider) {
        return new DataService_Factory(apiParametersProvider, apiServiceCreatorProvider);
    }

    public static DataService newInstance(
        ApiParameters parameters,
        ApiServiceCreator creator) {
        DataService dataService = new DataService(parameters, creator);
        return dataService;
    }

    @Override
    public DataService get() {
        // Arguments are evaluated left to right, so the parameters provider always runs before the
        // creator provider.
        return newInstance(
            (ApiParameters)this.apiParametersProvider.get(),
            (ApiServiceCreator)this.apiServiceCreatorProvider.get());
    }
}
