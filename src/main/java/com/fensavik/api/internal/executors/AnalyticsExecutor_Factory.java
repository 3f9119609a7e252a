/*
 * Supplies AnalyticsExecutor objects to Dagger. create wraps a Provider of AnalyticsService, and
 * each get call takes a service from that provider and passes it to newInstance, so every call
 * builds a new executor.
 */
package com.fensavik.api.internal.executors;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fensavik.api.internal.net_services.AnalyticsService;

public final class AnalyticsExecutor_Factory implements Factory {
    /**
     * The Provider is raw, so get casts its result to AnalyticsService; a provider that returns
     * any other type throws ClassCastException there.
     */
    private final Provider analyticsServiceProvider;

    private AnalyticsExecutor_Factory(Provider analyticsServiceProvider) {
        this.analyticsServiceProvider = analyticsServiceProvider;
    }

    public static AnalyticsExecutor_Factory create(Provider analyticsServiceProvider) {
        return new AnalyticsExecutor_Factory(analyticsServiceProvider);
    }

    public static AnalyticsExecutor newInstance(AnalyticsService service) {
        return new AnalyticsExecutor(service);
    }

    @Override
    public AnalyticsExecutor get() {
        return newInstance(
                (AnalyticsService)this.analyticsServiceProvider.get());
    }
}
