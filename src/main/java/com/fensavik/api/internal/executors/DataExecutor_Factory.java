/*
 * Supplies DataExecutor objects to Dagger. create stores a DataService provider, and each get call
 * takes a service from it and builds a new executor through newInstance.
 */
package com.fensavik.api.internal.executors;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fensavik.api.internal.net_services.DataService;

public final class DataExecutor_Factory implements Factory {
    /**
     * The Provider is raw, so get casts its result to DataService; any other type throws
     * ClassCastException there.
     */
    private final Provider dataServiceProvider;

    private DataExecutor_Factory(Provider dataServiceProvider) {
        this.dataServiceProvider = dataServiceProvider;
    }

    public static DataExecutor_Factory create(Provider dataServiceProvider) {
        return new DataExecutor_Factory(dataServiceProvider);
    }

    public static DataExecutor newInstance(DataService service) {
        return new DataExecutor(service);
    }

    @Override
    public DataExecutor get() {
        return newInstance(
            (DataService)this.dataServiceProvider.get());
    }
}
