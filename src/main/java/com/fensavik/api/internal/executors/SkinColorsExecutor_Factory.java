/*
 * Supplies SkinColorsExecutor objects to Dagger. create wraps a SkinColorsService provider, and
 * each get call takes a service from it and passes it to newInstance, so every call builds a new
 * executor.
 */
package com.fensavik.api.internal.executors;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fensavik.api.internal.net_services.SkinColorsService;

public final class SkinColorsExecutor_Factory implements Factory {
    /**
     * The Provider is raw, so get casts its result to SkinColorsService; a provider of another
     * type throws ClassCastException at that cast.
     */
    private final Provider skinColorsServiceProvider;

    private SkinColorsExecutor_Factory(Provider skinColorsServiceProvider) {
        this.skinColorsServiceProvider = skinColorsServiceProvider;
    }

    public static SkinColorsExecutor_Factory create(Provider skinColorsServiceProvider) {
        return new SkinColorsExecutor_Factory(skinColorsServiceProvider);
    }

    public static SkinColorsExecutor newInstance(SkinColorsService service) {
        return new SkinColorsExecutor(service);
    }

    @Override
    public SkinColorsExecutor get() {
         return newInstance(
                    (SkinColorsService)this.skinColorsServiceProvider.get());
    }
}
