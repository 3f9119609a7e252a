package com.fensavik.api.internal.net_services;

import Ba.d_2;
import Ba.i_2;

import com.fensavik.api.internal.ApiParameters;
import com.fensavik.api.internal.ApiServiceCreator;

/**
 * Builds a new AuthService on every get(); both of its dependencies are pulled fresh from their
 * providers each time.
 */
public final class AuthService_Factory implements d_2 {
    private final i_2 apiParametersProvider;

    private final i_2 apiServiceCreatorProvider;

    private AuthService_Factory(
        i_2 apiParametersProvider,
        i_2 apiServiceCreatorProvider) {
        this.apiParametersProvider = apiParametersProvider;
        this.apiServiceCreatorProvider = apiServiceCreatorProvider;
    }

    /**
     * The first argument must supply ApiParameters and the second ApiServiceCreator; swapping them
     * fails only at the casts in get().
     */
    public static AuthService_Factory create(
        i_2 apiParametersProvider,
        i_2 apiServiceCreatorProvider) {
        return new AuthService_Factory(apiParametersProvider, apiServiceCreatorProvider);
    }

    public static AuthService newInstance(
        ApiParameters parameters,
        ApiServiceCreator creator) {
        return new AuthService(parameters, creator);
    }

    @Override
    public AuthService get() {
        // Arguments are evaluated left to right, so the parameters provider is always queried
        // before the creator provider.
        return newInstance(
            (ApiParameters)this.apiParametersProvider.get(),
            (ApiServiceCreator)this.apiServiceCreatorProvider.get());
    }
}
