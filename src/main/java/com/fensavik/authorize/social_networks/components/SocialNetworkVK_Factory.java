/*
 * Supplies SocialNetworkVK objects to dependency injection from three providers: an Android
 * Context, a SocialNetworkConfig and a DialogsManager. That is the fewest of any network factory
 * in this package, and it takes no BaseManager. Each get call reads all three and builds a new
 * instance through newInstance.
 */
package com.fensavik.authorize.social_networks.components;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;

import com.fensavik.authorize.dialogs.DialogsManager;
import com.fensavik.authorize.social_networks.SocialNetworkConfig;

public final class SocialNetworkVK_Factory implements Factory<SocialNetworkVK> {
   private final Provider<Context> contextProvider;
   private final Provider<DialogsManager> dialogsManagerProvider;
   private final Provider<SocialNetworkConfig> socialNetworkConfigProvider;

   /**
    * Only references are stored here; no provider is read until get is called.
    */
   private SocialNetworkVK_Factory(Provider<Context> contextProvider, Provider<SocialNetworkConfig> socialNetworkConfigProvider, Provider<DialogsManager> dialogsManagerProvider) {
      this.contextProvider = contextProvider;
      this.socialNetworkConfigProvider = socialNetworkConfigProvider;
      this.dialogsManagerProvider = dialogsManagerProvider;
   }

   public static SocialNetworkVK_Factory create(Provider<Context> contextProvider, Provider<SocialNetworkConfig> socialNetworkConfigProvider, Provider<DialogsManager> dialogsManagerProvider) {
      return new SocialNetworkVK_Factory(contextProvider, socialNetworkConfigProvider, dialogsManagerProvider);
   }

   /**
    * newInstance takes the three values in constructor order, for callers that already hold them.
    */
   public static SocialNetworkVK newInstance(Context context, SocialNetworkConfig socialNetworkConfig, DialogsManager dialogsManager) {
      return new SocialNetworkVK(context, socialNetworkConfig, dialogsManager);
   }

   @Override
   public SocialNetworkVK get() {
      // A new SocialNetworkVK is built on every call.
      return newInstance(this.contextProvider.get(), this.socialNetworkConfigProvider.get(), this.dialogsManagerProvider.get());
   }
}
