/*
 * Supplies BillingExecutor objects to Dagger. create stores a BillingService provider, and each
 * get call takes a service from it and builds a new executor through newInstance.
 */
package com.fensavik.api.internal.executors;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fensavik.api.internal.net_services.BillingService;

public final class BillingExecutor_Factory implements Factory {
    private final Provider billingServiceProvider;

    private BillingExecutor_Factory(Provider billingServiceProvider) {
        this.billingServiceProvider = billingServiceProvider;
    }

    public static BillingExecutor_Factory create(Provider billingServiceProvider) {
        return new BillingExecutor_Factory(billingServiceProvider);
    }

    /**
     * Static, so code that already holds a BillingService can build an executor directly, without
     * going through a provider.
     */
    public static BillingExecutor newInstance(BillingService service) {
        return new BillingExecutor(service);
    }

    @Override
    public BillingExecutor get() {
         return newInstance(
            (BillingService)this.billingServiceProvider.get());
    }
}
