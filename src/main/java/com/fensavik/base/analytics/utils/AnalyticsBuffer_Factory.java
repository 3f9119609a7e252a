package com.fensavik.base.analytics.utils;

import Ba.d_2;
import Ba.i_2;

import com.fensavik.base.Storage;

/**
 * Builds AnalyticsBuffer over Storage, resolving the storage provider on each get call.
 */
public final class AnalyticsBuffer_Factory implements d_2<AnalyticsBuffer> {
  private final i_2<Storage> storageProvider;

  private AnalyticsBuffer_Factory(i_2<Storage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public AnalyticsBuffer get() {
    return newInstance(storageProvider.get());
  }

  public static AnalyticsBuffer_Factory create(i_2<Storage> storageProvider) {
    return new AnalyticsBuffer_Factory(storageProvider);
  }

  /**
   * Direct construction from a ready Storage instance.
   */
  public static AnalyticsBuffer newInstance(Storage storage) {
    return new AnalyticsBuffer(storage);
  }
}
