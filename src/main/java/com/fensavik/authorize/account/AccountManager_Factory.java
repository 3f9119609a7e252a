/*
 * Builds AccountManager for the dependency graph. create wraps four providers, and each get()
 * reads one value from each of them in constructor order and builds a new AccountManager through
 * newInstance. AccountManager reads its stored account in its initializer, so every get() call
 * repeats that read. newInstance can also be called directly with plain values, without the
 * providers.
 */
package com.fensavik.authorize.account;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;
import com.fensavik.api.ApiManager;
import com.fensavik.authorize.AuthorizeListener;
import com.fensavik.base.Storage;

public final class AccountManager_Factory implements Factory<AccountManager> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AuthorizeListener> authorizeListenerProvider;

  /**
   * The constructor is private, so create is the only way to obtain a factory.
   */
  private AccountManager_Factory(Provider<ApiManager> apiManagerProvider, Provider<Storage> storageProvider, Provider<Context> contextProvider, Provider<AuthorizeListener> authorizeListenerProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.storageProvider = storageProvider;
    this.contextProvider = contextProvider;
    this.authorizeListenerProvider = authorizeListenerProvider;
  }

  @Override
  public AccountManager get() {
    // The providers are read on every call; this class caches nothing.
    return newInstance(apiManagerProvider.get(), storageProvider.get(), contextProvider.get(), authorizeListenerProvider.get());
  }

  public static AccountManager_Factory create(Provider<ApiManager> apiManagerProvider, Provider<Storage> storageProvider, Provider<Context> contextProvider, Provider<AuthorizeListener> authorizeListenerProvider) {
    return new AccountManager_Factory(apiManagerProvider, storageProvider, contextProvider, authorizeListenerProvider);
  }

  public static AccountManager newInstance(ApiManager apiManager, Storage storage, Context context, AuthorizeListener authorizeListener) {
    return new AccountManager(apiManager, storage, context, authorizeListener);
  }
}
