/*
 * Dagger factory that builds a HelpdeskComponent from seven providers: context, analytics config,
 * support config, token manager, API manager, client id and utils manager. The private constructor
 * only stores them, so create is the only way in. Each get asks every provider for one value and
 * hands them to newInstance, which calls the component's constructor. As a result, every get
 * builds a new component with fresh dependency values.
 */
package com.fensavik.authorize.support.component;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;
import com.fensavik.api.ApiManager;
import com.fensavik.authorize.support.SupportConfig;
import com.fensavik.authorize.token.TokenManager;
import com.fensavik.base.analytics.AnalyticsConfig;
import com.fensavik.utils.UtilsManager;

public final class HelpdeskComponent_Factory implements Factory<HelpdeskComponent> {
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsConfig> analyticsConfigProvider;

  private final Provider<SupportConfig> supportConfigProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<ApiManager> apiManagerProvider;

  /**
   * Supplies the client id as a plain string; the component receives it unchanged.
   */
  private final Provider<String> clientIdProvider;

  private final Provider<UtilsManager> utilsManagerProvider;

  private HelpdeskComponent_Factory(Provider<Context> contextProvider, Provider<AnalyticsConfig> analyticsConfigProvider, Provider<SupportConfig> supportConfigProvider, Provider<TokenManager> tokenManagerProvider, Provider<ApiManager> apiManagerProvider, Provider<String> clientIdProvider, Provider<UtilsManager> utilsManagerProvider) {
    this.contextProvider = contextProvider;
    this.analyticsConfigProvider = analyticsConfigProvider;
    this.supportConfigProvider = supportConfigProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.clientIdProvider = clientIdProvider;
    this.utilsManagerProvider = utilsManagerProvider;
  }

  @Override
  public HelpdeskComponent get() {
    // Nothing is cached here: each get reads every provider again, so changes in what a provider
    // returns show up in the next component.
    return newInstance(contextProvider.get(), analyticsConfigProvider.get(), supportConfigProvider.get(), tokenManagerProvider.get(), apiManagerProvider.get(), clientIdProvider.get(), utilsManagerProvider.get());
  }

  public static HelpdeskComponent_Factory create(Provider<Context> contextProvider, Provider<AnalyticsConfig> analyticsConfigProvider, Provider<SupportConfig> supportConfigProvider, Provider<TokenManager> tokenManagerProvider, Provider<ApiManager> apiManagerProvider, Provider<String> clientIdProvider, Provider<UtilsManager> utilsManagerProvider) {
    return new HelpdeskComponent_Factory(contextProvider, analyticsConfigProvider, supportConfigProvider, tokenManagerProvider, apiManagerProvider, clientIdProvider, utilsManagerProvider);
  }

  /**
   * The Kotlin constructor takes apiManager as nullable, so a null there is accepted. Every other
   * parameter is non-null, and passing null for one of them makes the constructor throw.
   */
  public static HelpdeskComponent newInstance(Context context, AnalyticsConfig analyticsConfig, SupportConfig supportConfig, TokenManager tokenManager, ApiManager apiManager, String clientId, UtilsManager utilsManager) {
    return new HelpdeskComponent(context, analyticsConfig, supportConfig, tokenManager, apiManager, clientId, utilsManager);
  }
}
