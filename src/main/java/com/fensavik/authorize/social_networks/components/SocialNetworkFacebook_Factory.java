/*
 * Supplies SocialNetworkFacebook objects to dependency injection from four providers: an Android
 * Context, a SocialNetworkConfig, a DialogsManager and a BaseManager. Unlike the Google and Amazon
 * factories, this one passes in no AuthorizeListener. Each get call reads all four providers and
 * builds a new instance through newInstance.
 */
package com.fensavik.authorize.social_networks.components;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;

import com.fensavik.authorize.dialogs.DialogsManager;
import com.fensavik.authorize.social_networks.SocialNetworkConfig;
import com.fensavik.base.BaseManager;

public final class SocialNetworkFacebook_Factory implements Factory<SocialNetworkFacebook> {
   private final Provider<BaseManager> baseManagerProvider;
   private final Provider<Context> contextProvider;
   private final Provider<DialogsManager> dialogManagerProvider;
   private final Provider<SocialNetworkConfig> socialNetworkConfigProvider;

   /**
    * The constructor only stores references; no provider is read here, so dependencies are
    * resolved only when get is called.
    */
   private SocialNetworkFacebook_Factory(Provider<Context> contextProvider, Provider<SocialNetworkConfig> socialNetworkConfigProvider, Provider<DialogsManager> dialogManagerProvider, Provider<BaseManager> baseManagerProvider) {
      this.contextProvider = contextProvider;
      this.socialNetworkConfigProvider = socialNetworkConfigProvider;
      this.dialogManagerProvider = dialogManagerProvider;
      this.baseManagerProvider = baseManagerProvider;
   }

   public static SocialNetworkFacebook_Factory create(Provider<Context> contextProvider, Provider<SocialNetworkConfig> socialNetworkConfigProvider, Provider<DialogsManager> dialogManagerProvider, Provider<BaseManager> baseManagerProvider) {
      return new SocialNetworkFacebook_Factory(contextProvider, socialNetworkConfigProvider, dialogManagerProvider, baseManagerProvider);
   }

   /**
    * newInstance builds the network straight from ready values, in the constructor's order of
    * context, config, dialogs manager and base manager.
    */
   public static SocialNetworkFacebook newInstance(Context context, SocialNetworkConfig socialNetworkConfig, DialogsManager dialogsManager, BaseManager baseManager) {
      return new SocialNetworkFacebook(context, socialNetworkConfig, dialogsManager, baseManager);
   }

   @Override
   public SocialNetworkFacebook get() {
      // A new SocialNetworkFacebook is built on every call, and nothing is cached.
      return newInstance(this.contextProvider.get(), this.socialNetworkConfigProvider.get(), this.dialogManagerProvider.get(), this.baseManagerProvider.get());
   }
}
