/*
 * Supplies SocialNetworkGoogle objects to dependency injection from five providers: an Android
 * Context, a SocialNetworkConfig, a DialogsManager, a BaseManager and an AuthorizeListener. create
 * stores them, and each get call reads every provider once and builds a new network through
 * newInstance. The argument list matches the Yandex factory's, so both networks receive the same
 * dependencies in the same order.
 */
package com.fensavik.authorize.social_networks.components;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;

import com.fensavik.authorize.AuthorizeListener;
import com.fensavik.authorize.dialogs.DialogsManager;
import com.fensavik.authorize.social_networks.SocialNetworkConfig;
import com.fensavik.base.BaseManager;

public final class SocialNetworkGoogle_Factory implements Factory<SocialNetworkGoogle> {
   private final Provider<AuthorizeListener> authorizeListenerProvider;
   private final Provider<BaseManager> baseManagerProvider;
   private final Provider<Context> contextProvider;
   private final Provider<DialogsManager> dialogManagerProvider;
   private final Provider<SocialNetworkConfig> socialNetworkConfigProvider;

   /**
    * Only references are copied; providers are not read until get, so creating the factory builds
    * no dependency.
    */
   private SocialNetworkGoogle_Factory(Provider<Context> contextProvider, Provider<SocialNetworkConfig> socialNetworkConfigProvider, Provider<DialogsManager> dialogManagerProvider, Provider<BaseManager> baseManagerProvider, Provider<AuthorizeListener> authorizeListenerProvider) {
      this.contextProvider = contextProvider;
      this.socialNetworkConfigProvider = socialNetworkConfigProvider;
      this.dialogManagerProvider = dialogManagerProvider;
      this.baseManagerProvider = baseManagerProvider;
      this.authorizeListenerProvider = authorizeListenerProvider;
   }

   public static SocialNetworkGoogle_Factory create(Provider<Context> contextProvider, Provider<SocialNetworkConfig> socialNetworkConfigProvider, Provider<DialogsManager> dialogManagerProvider, Provider<BaseManager> baseManagerProvider, Provider<AuthorizeListener> authorizeListenerProvider) {
      return new SocialNetworkGoogle_Factory(contextProvider, socialNetworkConfigProvider, dialogManagerProvider, baseManagerProvider, authorizeListenerProvider);
   }

   /**
    * newInstance takes already-resolved values in constructor order, for callers that build the
    * network without providers.
    */
   public static SocialNetworkGoogle newInstance(Context context, SocialNetworkConfig socialNetworkConfig, DialogsManager dialogsManager, BaseManager baseManager, AuthorizeListener authorizeListener) {
      return new SocialNetworkGoogle(context, socialNetworkConfig, dialogsManager, baseManager, authorizeListener);
   }

   @Override
   public SocialNetworkGoogle get() {
      // Providers are read left to right; an exception from one stops the call before the later
      // ones are read, and no network is returned.
      return newInstance(this.contextProvider.get(), this.socialNetworkConfigProvider.get(), this.dialogManagerProvider.get(), this.baseManagerProvider.get(), this.authorizeListenerProvider.get());
   }
}
