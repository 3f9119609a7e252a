package com.fensavik.api.internal.net_services;

import Ba.d_2;
import Ba.i_2;

import com.fensavik.api.internal.ApiServiceCreator;

/**
 * Builds a new AnalyticsService from an ApiServiceCreator on every get(); it caches no service
 * instance itself.
 */
public final class AnalyticsService_Factory implements d_2 {
    private final i_2 apiServiceCreatorProvider;

    private AnalyticsService_Factory(i_2 apiServiceCreatorProvider) {
        this.apiServiceCreatorProvider = apiServiceCreatorProvider;
    }

    public static AnalyticsService_Factory create(i_2 apiServiceCreatorProvider) {
        return new AnalyticsService_Factory(apiServiceCreatorProvider);
    }

    public static AnalyticsService newInstance(ApiServiceCreator creator) {
        AnalyticsService analyticsService = new AnalyticsService(creator);
        return analyticsService;
    }

    @Override
    public AnalyticsService get() {
        // The creator is fetched again on each call, so each service gets whatever creator the
        // provider returns at that time.
        return newInstance(
            (ApiServiceCreator)this.apiServiceCreatorProvider.get());
    }
}
