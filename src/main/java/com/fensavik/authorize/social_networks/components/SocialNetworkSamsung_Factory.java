/*
 * Supplies SocialNetworkSamsung objects to dependency injection from six providers: a
 * SocialNetworkConfig, a DialogsManager, a BaseManager, an AuthorizeListener, Storage and a
 * StoreType. It is the only network factory in this package that needs no Android Context. Each
 * get call reads every provider once and builds a new instance through newInstance.
 */
package com.fensavik.authorize.social_networks.components;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fensavik.authorize.AuthorizeListener;
import com.fensavik.authorize.dialogs.DialogsManager;
import com.fensavik.authorize.social_networks.SocialNetworkConfig;
import com.fensavik.base.BaseManager;
import com.fensavik.base.Storage;
import com.fensavik.base.internal.StoreType;

/**
 * Fields are listed alphabetically, unlike the constructor; only the parameter order decides where
 * each provider's value goes.
 */
public final class SocialNetworkSamsung_Factory implements Factory<SocialNetworkSamsung> {
   private final Provider<AuthorizeListener> authorizeListenerProvider;
   private final Provider<BaseManager> baseManagerProvider;
   private final Provider<DialogsManager> dialogManagerProvider;
   private final Provider<SocialNetworkConfig> socialNetworkConfigProvider;
   private final Provider<Storage> storageProvider;
   private final Provider<StoreType> storeTypeProvider;

   /**
    * The list matches the Huawei factory's with the leading Context removed; the constructor only
    * stores references and reads no provider.
    */
   private SocialNetworkSamsung_Factory(Provider<SocialNetworkConfig> socialNetworkConfigProvider, Provider<DialogsManager> dialogManagerProvider, Provider<BaseManager> baseManagerProvider, Provider<AuthorizeListener> authorizeListenerProvider, Provider<Storage> storageProvider, Provider<StoreType> storeTypeProvider) {
      this.socialNetworkConfigProvider = socialNetworkConfigProvider;
      this.dialogManagerProvider = dialogManagerProvider;
      this.baseManagerProvider = baseManagerProvider;
      this.authorizeListenerProvider = authorizeListenerProvider;
      this.storageProvider = storageProvider;
      this.storeTypeProvider = storeTypeProvider;
   }

   public static SocialNetworkSamsung_Factory create(Provider<SocialNetworkConfig> socialNetworkConfigProvider, Provider<DialogsManager> dialogManagerProvider, Provider<BaseManager> baseManagerProvider, Provider<AuthorizeListener> authorizeListenerProvider, Provider<Storage> storageProvider, Provider<StoreType> storeTypeProvider) {
      return new SocialNetworkSamsung_Factory(socialNetworkConfigProvider, dialogManagerProvider, baseManagerProvider, authorizeListenerProvider, storageProvider, storeTypeProvider);
   }

   /**
    * newInstance builds the network from ready values in the same order, for callers that already
    * hold all six dependencies.
    */
   public static SocialNetworkSamsung newInstance(SocialNetworkConfig socialNetworkConfig, DialogsManager dialogsManager, BaseManager baseManager, AuthorizeListener authorizeListener, Storage storage, StoreType storeType) {
      return new SocialNetworkSamsung(socialNetworkConfig, dialogsManager, baseManager, authorizeListener, storage, storeType);
   }

   @Override
   public SocialNetworkSamsung get() {
      // Each call reads all six providers left to right; if one throws, the later ones are not
      // read and no network is returned.
      return newInstance(this.socialNetworkConfigProvider.get(), this.dialogManagerProvider.get(), this.baseManagerProvider.get(), this.authorizeListenerProvider.get(), this.storageProvider.get(), this.storeTypeProvider.get());
   }
}
