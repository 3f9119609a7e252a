/*
 * Builds LinkInvite instances for Dagger. create() stores four providers, and each get() asks
 * every provider for a value and passes the four values to newInstance(), which calls the
 * constructor in the same argument order. No instance is cached here, so any reuse or scoping
 * depends on how the factory is bound.
 */
package com.fensavik.authorize.internal;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;
import com.fensavik.authorize.firebase.dynamiclinks.FirebaseDynamicLinksComponent;
import com.fensavik.base.Storage;
import com.fensavik.base.internal.InternalConfig;

public final class LinkInvite_Factory implements Factory<LinkInvite> {
  private final Provider<FirebaseDynamicLinksComponent> firebaseDynamicLinksComponentProvider;

  private final Provider<InternalConfig> internalConfigProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Storage> storageProvider;

  private LinkInvite_Factory(Provider<FirebaseDynamicLinksComponent> firebaseDynamicLinksComponentProvider, Provider<InternalConfig> internalConfigProvider, Provider<Context> contextProvider, Provider<Storage> storageProvider) {
    this.firebaseDynamicLinksComponentProvider = firebaseDynamicLinksComponentProvider;
    this.internalConfigProvider = internalConfigProvider;
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public LinkInvite get() {
    // Each call resolves all four providers afresh and returns a new LinkInvite, reading the
    // providers in the constructor's parameter order.
    return newInstance(firebaseDynamicLinksComponentProvider.get(), internalConfigProvider.get(), contextProvider.get(), storageProvider.get());
  }

  public static LinkInvite_Factory create(Provider<FirebaseDynamicLinksComponent> firebaseDynamicLinksComponentProvider, Provider<InternalConfig> internalConfigProvider, Provider<Context> contextProvider, Provider<Storage> storageProvider) {
    return new LinkInvite_Factory(firebaseDynamicLinksComponentProvider, internalConfigProvider, contextProvider, storageProvider);
  }

  /**
   * Lets callers build a LinkInvite from values they already hold, without going through
   * providers.
   */
  public static LinkInvite newInstance(FirebaseDynamicLinksComponent firebaseDynamicLinksComponent, InternalConfig internalConfig, Context context, Storage storage) {
    return new LinkInvite(firebaseDynamicLinksComponent, internalConfig, context, storage);
  }
}
