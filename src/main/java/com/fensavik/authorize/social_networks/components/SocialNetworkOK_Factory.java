/*
 * Supplies SocialNetworkOK objects to dependency injection from four providers: an Android
 * Context, a SocialNetworkConfig, a BaseManager and a DialogsManager. Each get call reads all four
 * and builds a new instance through newInstance.
 */
package com.fensavik.authorize.social_networks.components;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;

import com.fensavik.authorize.dialogs.DialogsManager;
import com.fensavik.authorize.social_networks.SocialNetworkConfig;
import com.fensavik.base.BaseManager;

public final class SocialNetworkOK_Factory implements Factory<SocialNetworkOK> {
   private final Provider<BaseManager> baseManagerProvider;
   private final Provider<Context> contextProvider;
   private final Provider<DialogsManager> dialogsManagerProvider;
   private final Provider<SocialNetworkConfig> socialNetworkConfigProvider;

   /**
    * Here the BaseManager comes before the DialogsManager, the reverse of the Facebook factory;
    * the two types differ, so a swapped argument fails to compile rather than mixing values.
    */
   private SocialNetworkOK_Factory(Provider<Context> contextProvider, Provider<SocialNetworkConfig> socialNetworkConfigProvider, Provider<BaseManager> baseManagerProvider, Provider<DialogsManager> dialogsManagerProvider) {
      this.contextProvider = contextProvider;
      this.socialNetworkConfigProvider = socialNetworkConfigProvider;
      this.baseManagerProvider = baseManagerProvider;
      this.dialogsManagerProvider = dialogsManagerProvider;
   }

   public static SocialNetworkOK_Factory create(Provider<Context> contextProvider, Provider<SocialNetworkConfig> socialNetworkConfigProvider, Provider<BaseManager> baseManagerProvider, Provider<DialogsManager> dialogsManagerProvider) {
      return new SocialNetworkOK_Factory(contextProvider, socialNetworkConfigProvider, baseManagerProvider, dialogsManagerProvider);
   }

   /**
    * newInstance passes its arguments to the constructor in exactly this order: context, config,
    * base manager, dialogs manager.
    */
   public static SocialNetworkOK newInstance(Context context, SocialNetworkConfig socialNetworkConfig, BaseManager baseManager, DialogsManager dialogsManager) {
      return new SocialNetworkOK(context, socialNetworkConfig, baseManager, dialogsManager);
   }

   @Override
   public SocialNetworkOK get() {
      // No instance is kept, so every get call yields a fresh SocialNetworkOK.
      return newInstance(this.contextProvider.get(), this.socialNetworkConfigProvider.get(), this.baseManagerProvider.get(), this.dialogsManagerProvider.get());
   }
}
