package com.fensavik.base.config.internal;

import Ba.d_2;
import Ba.i_2;

import com.fensavik.base.Storage;

/**
 * Factory for ConfigData; each get() asks the storage provider again and returns a new ConfigData.
 */
public final class ConfigData_Factory implements d_2<ConfigData> {
  private final i_2<Storage> storageProvider;

  private ConfigData_Factory(i_2<Storage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  public static ConfigData_Factory create(i_2<Storage> storageProvider) {
    return new ConfigData_Factory(storageProvider);
  }

  public static ConfigData newInstance(Storage storage) {
    return new ConfigData(storage);
  }

  @Override
  public ConfigData get() {
    return newInstance(storageProvider.get());
  }
}
