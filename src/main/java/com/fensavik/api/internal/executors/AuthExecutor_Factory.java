/*
 * Supplies AuthExecutor objects to Dagger. Each get call takes an AuthService from the stored
 * provider and builds a new executor through newInstance.
 */
package com.fensavik.api.internal.executors;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fensavik.api.internal.net_services.AuthService;

public final class AuthExecutor_Factory implements Factory {
    /**
     * The Provider is raw, so get must cast its result to AuthService; a provider of another type
     * throws ClassCastException on that cast.
     */
    private final Provider authServiceProvider;

    private AuthExecutor_Factory(Provider authServiceProvider) {
        this.authServiceProvider = authServiceProvider;
    }

    public static AuthExecutor_Factory create(Provider authServiceProvider) {
        return new AuthExecutor_Factory(authServiceProvider);
    }

    public static AuthExecutor newInstance(AuthService service) {
        return new AuthExecutor(service);
    }

    @Override
    public AuthExecutor get() {
        return newInstance(
                (AuthService)this.authServiceProvider.get());
    }
}
