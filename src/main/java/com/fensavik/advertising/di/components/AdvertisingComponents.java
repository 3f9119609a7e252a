package com.fensavik.advertising.di.components;

import com.fensavik.advertising.AdvertisingManager;

/**
 * Exposes the single entry point of the advertising graph.
 */
public interface AdvertisingComponents {
    /**
     * Each call builds a new AdvertisingManager over the same scoped utils and networks.
     */
    AdvertisingManager getAdvertisingManager();
}
