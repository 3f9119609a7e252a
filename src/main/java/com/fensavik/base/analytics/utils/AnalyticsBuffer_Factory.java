/*
 * Supplies AnalyticsBuffer instances for Dagger: get() resolves the Storage provider and
 * newInstance wraps it in a new AnalyticsBuffer.
 */
package com.fensavik.base.analytics.utils;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fensavik.base.Storage;

public final class AnalyticsBuffer_Factory implements Factory<AnalyticsBuffer> {
  private final Provider<Storage> storageProvider;

  private AnalyticsBuffer_Factory(Provider<Storage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public AnalyticsBuffer get() {
    // Storage is resolved on each call, so every get() builds a new buffer object.
    return newInstance(storageProvider.get());
  }

  public static AnalyticsBuffer_Factory create(Provider<Storage> storageProvider) {
    return new AnalyticsBuffer_Factory(storageProvider);
  }

  public static AnalyticsBuffer newInstance(Storage storage) {
    return new AnalyticsBuffer(storage);
  }
}
