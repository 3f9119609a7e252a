package com.fensavik.api.internal.executors;

import Ba.d_2;
import Ba.i_2;

import com.fensavik.api.internal.net_services.AuthService;

/**
 * Builds a new AuthExecutor on every get() and keeps no instance, so any reuse depends on the
 * provider it was given.
 */
public final class AuthExecutor_Factory implements d_2 {
    private final i_2 authServiceProvider;

    private AuthExecutor_Factory(i_2 authServiceProvider) {
        this.authServiceProvider = authServiceProvider;
    }

    public static AuthExecutor_Factory create(i_2 authServiceProvider) {
        return new AuthExecutor_Factory(authServiceProvider);
    }

    public static AuthExecutor newInstance(AuthService service) {
        AuthExecutor obj = new AuthExecutor(service);
        return obj;
    }

    @Override
    public AuthExecutor get() {
        // The cast assumes the provider yields an AuthService; any other type fails here with
        // ClassCastException.
        return newInstance(
                (AuthService)this.authServiceProvider.get());
    }
}
