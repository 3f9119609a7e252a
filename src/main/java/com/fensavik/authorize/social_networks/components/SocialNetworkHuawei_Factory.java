/*
 * Supplies SocialNetworkHuawei objects to dependency injection from seven providers: an Android
 * Context, a SocialNetworkConfig, a DialogsManager, a BaseManager, an AuthorizeListener, Storage
 * and a StoreType. Each get call reads every provider once and builds a new network through
 * newInstance. SocialNetworkHuaweiSuccessListener and SocialNetworkHuaweiFailureListener each take
 * such a network in their constructors and call back into it when a Huawei task finishes.
 */
package com.fensavik.authorize.social_networks.components;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;

import com.fensavik.authorize.AuthorizeListener;
import com.fensavik.authorize.dialogs.DialogsManager;
import com.fensavik.authorize.social_networks.SocialNetworkConfig;
import com.fensavik.base.BaseManager;
import com.fensavik.base.Storage;
import com.fensavik.base.internal.StoreType;

/**
 * Fields are in alphabetical order, which differs from the constructor's; only the parameter order
 * decides which provider fills which argument.
 */
public final class SocialNetworkHuawei_Factory implements Factory<SocialNetworkHuawei> {
   private final Provider<AuthorizeListener> authorizeListenerProvider;
   private final Provider<BaseManager> baseManagerProvider;
   private final Provider<Context> contextProvider;
   private final Provider<DialogsManager> dialogManagerProvider;
   private final Provider<SocialNetworkConfig> socialNetworkConfigProvider;
   private final Provider<Storage> storageProvider;
   private final Provider<StoreType> storeTypeProvider;

   /**
    * The constructor stores references only and reads no provider, so building the factory
    * resolves nothing.
    */
   private SocialNetworkHuawei_Factory(Provider<Context> contextProvider, Provider<SocialNetworkConfig> socialNetworkConfigProvider, Provider<DialogsManager> dialogManagerProvider, Provider<BaseManager> baseManagerProvider, Provider<AuthorizeListener> authorizeListenerProvider, Provider<Storage> storageProvider, Provider<StoreType> storeTypeProvider) {
      this.contextProvider = contextProvider;
      this.socialNetworkConfigProvider = socialNetworkConfigProvider;
      this.dialogManagerProvider = dialogManagerProvider;
      this.baseManagerProvider = baseManagerProvider;
      this.authorizeListenerProvider = authorizeListenerProvider;
      this.storageProvider = storageProvider;
      this.storeTypeProvider = storeTypeProvider;
   }

   public static SocialNetworkHuawei_Factory create(Provider<Context> contextProvider, Provider<SocialNetworkConfig> socialNetworkConfigProvider, Provider<DialogsManager> dialogManagerProvider, Provider<BaseManager> baseManagerProvider, Provider<AuthorizeListener> authorizeListenerProvider, Provider<Storage> storageProvider, Provider<StoreType> storeTypeProvider) {
      return new SocialNetworkHuawei_Factory(contextProvider, socialNetworkConfigProvider, dialogManagerProvider, baseManagerProvider, authorizeListenerProvider, storageProvider, storeTypeProvider);
   }

   /**
    * The argument list equals the Amazon one without UtilsManager; newInstance builds the network
    * directly from ready values in that order.
    */
   public static SocialNetworkHuawei newInstance(Context context, SocialNetworkConfig socialNetworkConfig, DialogsManager dialogsManager, BaseManager baseManager, AuthorizeListener authorizeListener, Storage storage, StoreType storeType) {
      return new SocialNetworkHuawei(context, socialNetworkConfig, dialogsManager, baseManager, authorizeListener, storage, storeType);
   }

   @Override
   public SocialNetworkHuawei get() {
      // Every call reads all seven providers and returns a new instance; an exception from any
      // provider ends the call before the later ones are read.
      return newInstance(this.contextProvider.get(), this.socialNetworkConfigProvider.get(), this.dialogManagerProvider.get(), this.baseManagerProvider.get(), this.authorizeListenerProvider.get(), this.storageProvider.get(), this.storeTypeProvider.get());
   }
}
