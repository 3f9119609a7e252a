/*
 * Creates ReferrerCatcher objects from a Storage provider: create stores the provider, and each
 * get takes one Storage from it and hands it to newInstance, which builds a new catcher every
 * time.
 */
package com.fensavik.base.observers;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fensavik.base.Storage;

public final class ReferrerCatcher_Factory implements Factory<ReferrerCatcher> {
  private final Provider<Storage> storageProvider;

  private ReferrerCatcher_Factory(Provider<Storage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public ReferrerCatcher get() {
    return newInstance(storageProvider.get());
  }

  public static ReferrerCatcher_Factory create(Provider<Storage> storageProvider) {
    return new ReferrerCatcher_Factory(storageProvider);
  }

  public static ReferrerCatcher newInstance(Storage storage) {
    return new ReferrerCatcher(storage);
  }
}
