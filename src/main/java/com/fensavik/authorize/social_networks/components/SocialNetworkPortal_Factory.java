/*
 * Supplies SocialNetworkPortal objects to dependency injection from six providers: a client id
 * string, a UtilsManager, Storage, an Android Context, a DialogsManager and a TokenManager. It is
 * the only network factory in this package that takes no SocialNetworkConfig. It is also the only
 * one that takes a TokenManager or a client id. Each get call reads every provider once and builds
 * a new instance.
 */
package com.fensavik.authorize.social_networks.components;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;

import com.fensavik.authorize.dialogs.DialogsManager;
import com.fensavik.authorize.token.TokenManager;
import com.fensavik.base.Storage;
import com.fensavik.utils.UtilsManager;

public final class SocialNetworkPortal_Factory implements Factory<SocialNetworkPortal> {
   /**
    * The client id is requested as a plain String, and this class passes on whatever the provider
    * returns without checking it.
    */
   private final Provider<String> clientIdProvider;
   private final Provider<Context> contextProvider;
   private final Provider<DialogsManager> dialogsManagerProvider;
   private final Provider<Storage> storageProvider;
   private final Provider<TokenManager> tokenManagerProvider;
   private final Provider<UtilsManager> utilsManagerProvider;

   /**
    * The parameter order starts with the client id and puts Context fourth, unlike the other
    * network factories; create and newInstance keep this same order.
    */
   private SocialNetworkPortal_Factory(Provider<String> clientIdProvider, Provider<UtilsManager> utilsManagerProvider, Provider<Storage> storageProvider, Provider<Context> contextProvider, Provider<DialogsManager> dialogsManagerProvider, Provider<TokenManager> tokenManagerProvider) {
      this.clientIdProvider = clientIdProvider;
      this.utilsManagerProvider = utilsManagerProvider;
      this.storageProvider = storageProvider;
      this.contextProvider = contextProvider;
      this.dialogsManagerProvider = dialogsManagerProvider;
      this.tokenManagerProvider = tokenManagerProvider;
   }

   public static SocialNetworkPortal_Factory create(Provider<String> clientIdProvider, Provider<UtilsManager> utilsManagerProvider, Provider<Storage> storageProvider, Provider<Context> contextProvider, Provider<DialogsManager> dialogsManagerProvider, Provider<TokenManager> tokenManagerProvider) {
      return new SocialNetworkPortal_Factory(clientIdProvider, utilsManagerProvider, storageProvider, contextProvider, dialogsManagerProvider, tokenManagerProvider);
   }

   public static SocialNetworkPortal newInstance(String clientId, UtilsManager utilsManager, Storage storage, Context context, DialogsManager dialogsManager, TokenManager tokenManager) {
      return new SocialNetworkPortal(clientId, utilsManager, storage, context, dialogsManager, tokenManager);
   }

   @Override
   public SocialNetworkPortal get() {
      // Providers are read in constructor order on every call, so each get builds a new portal
      // network.
      return newInstance(this.clientIdProvider.get(), this.utilsManagerProvider.get(), this.storageProvider.get(), this.contextProvider.get(), this.dialogsManagerProvider.get(), this.tokenManagerProvider.get());
   }
}
