/*
 * Builds LinkAuthorize from five providers: a TokenManager, a client id, a device id, a
 * BaseManager and an ApiManager. Each get() reads every provider once and builds a new
 * LinkAuthorize through newInstance, and create is the only way to obtain a factory.
 */
package com.fensavik.authorize.firebase.dynamiclinks;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fensavik.api.ApiManager;
import com.fensavik.authorize.token.TokenManager;
import com.fensavik.base.BaseManager;

public final class LinkAuthorize_Factory implements Factory<LinkAuthorize> {
  private final Provider<TokenManager> tokenManagerProvider;

  /**
   * The client id and device id providers have the same type, Provider<String>, so only their
   * position tells them apart; swapping them in create or newInstance would still compile but
   * would give the link the wrong values.
   */
  private final Provider<String> clientIdProvider;

  private final Provider<String> deviceIdProvider;

  private final Provider<BaseManager> baseManagerProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private LinkAuthorize_Factory(Provider<TokenManager> tokenManagerProvider, Provider<String> clientIdProvider, Provider<String> deviceIdProvider, Provider<BaseManager> baseManagerProvider, Provider<ApiManager> apiManagerProvider) {
    this.tokenManagerProvider = tokenManagerProvider;
    this.clientIdProvider = clientIdProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.baseManagerProvider = baseManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public LinkAuthorize get() {
    // The order is token manager, client id, device id, base manager, then api manager.
    return newInstance(tokenManagerProvider.get(), clientIdProvider.get(), deviceIdProvider.get(), baseManagerProvider.get(), apiManagerProvider.get());
  }

  public static LinkAuthorize_Factory create(Provider<TokenManager> tokenManagerProvider, Provider<String> clientIdProvider, Provider<String> deviceIdProvider, Provider<BaseManager> baseManagerProvider, Provider<ApiManager> apiManagerProvider) {
    return new LinkAuthorize_Factory(tokenManagerProvider, clientIdProvider, deviceIdProvider, baseManagerProvider, apiManagerProvider);
  }

  public static LinkAuthorize newInstance(TokenManager tokenManager, String clientId, String deviceId, BaseManager baseManager, ApiManager apiManager) {
    return new LinkAuthorize(tokenManager, clientId, deviceId, baseManager, apiManager);
  }
}
