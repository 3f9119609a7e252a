/*
 * Supplies SocialNetworkYandex objects to dependency injection from five providers: an Android
 * Context, a SocialNetworkConfig, a DialogsManager, a BaseManager and an AuthorizeListener. Its
 * dependencies and their order are the same as the Google factory's. create stores the providers,
 * and each get call reads every provider once and builds a new network through newInstance.
 */
package com.fensavik.authorize.social_networks.components;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;

import com.fensavik.authorize.AuthorizeListener;
import com.fensavik.authorize.dialogs.DialogsManager;
import com.fensavik.authorize.social_networks.SocialNetworkConfig;
import com.fensavik.base.BaseManager;

/**
 * Fields follow alphabetical order; the constructor, create and newInstance share one parameter
 * order, and that order alone decides where each value goes.
 */
public final class SocialNetworkYandex_Factory implements Factory<SocialNetworkYandex> {
   private final Provider<AuthorizeListener> authorizeListenerProvider;
   private final Provider<BaseManager> baseManagerProvider;
   private final Provider<Context> contextProvider;
   private final Provider<DialogsManager> dialogManagerProvider;
   private final Provider<SocialNetworkConfig> socialNetworkConfigProvider;

   /**
    * The constructor copies references only, so no dependency is resolved until get is called.
    */
   private SocialNetworkYandex_Factory(Provider<Context> contextProvider, Provider<SocialNetworkConfig> socialNetworkConfigProvider, Provider<DialogsManager> dialogManagerProvider, Provider<BaseManager> baseManagerProvider, Provider<AuthorizeListener> authorizeListenerProvider) {
      this.contextProvider = contextProvider;
      this.socialNetworkConfigProvider = socialNetworkConfigProvider;
      this.dialogManagerProvider = dialogManagerProvider;
      this.baseManagerProvider = baseManagerProvider;
      this.authorizeListenerProvider = authorizeListenerProvider;
   }

   public static SocialNetworkYandex_Factory create(Provider<Context> contextProvider, Provider<SocialNetworkConfig> socialNetworkConfigProvider, Provider<DialogsManager> dialogManagerProvider, Provider<BaseManager> baseManagerProvider, Provider<AuthorizeListener> authorizeListenerProvider) {
      return new SocialNetworkYandex_Factory(contextProvider, socialNetworkConfigProvider, dialogManagerProvider, baseManagerProvider, authorizeListenerProvider);
   }

   public static SocialNetworkYandex newInstance(Context context, SocialNetworkConfig socialNetworkConfig, DialogsManager dialogsManager, BaseManager baseManager, AuthorizeListener authorizeListener) {
      return new SocialNetworkYandex(context, socialNetworkConfig, dialogsManager, baseManager, authorizeListener);
   }

   @Override
   public SocialNetworkYandex get() {
      // Providers are read left to right; a provider that throws ends the call before the later
      // ones are read, and no network is returned.
      return newInstance(this.contextProvider.get(), this.socialNetworkConfigProvider.get(), this.dialogManagerProvider.get(), this.baseManagerProvider.get(), this.authorizeListenerProvider.get());
   }
}
