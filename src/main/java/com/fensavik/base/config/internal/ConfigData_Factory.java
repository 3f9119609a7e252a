/*
 * Builds a ConfigData around a Storage: create keeps the storage provider, and each get asks it
 * for a Storage and passes that to newInstance, so every call produces a new ConfigData.
 */
package com.fensavik.base.config.internal;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fensavik.base.Storage;

public final class ConfigData_Factory implements Factory<ConfigData> {
  private final Provider<Storage> storageProvider;

  private ConfigData_Factory(Provider<Storage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  public static ConfigData_Factory create(Provider<Storage> storageProvider) {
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
