/*
 * Supplies SocialNetworkAmazon objects to dependency injection. create stores eight providers: an
 * Android Context, a SocialNetworkConfig, a DialogsManager, a BaseManager, an AuthorizeListener,
 * Storage, a StoreType and a UtilsManager. Each get call reads every provider once, in constructor
 * order, and builds a new network object through newInstance. Nothing is cached here, so each get
 * returns a distinct instance.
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
import com.fensavik.utils.UtilsManager;

/**
 * Fields are declared in alphabetical order, not constructor order; only the parameter order of
 * the constructor, create and newInstance decides which value goes where.
 */
public final class SocialNetworkAmazon_Factory implements Factory<SocialNetworkAmazon> {
   private final Provider<AuthorizeListener> authorizeListenerProvider;
   private final Provider<BaseManager> baseManagerProvider;
   private final Provider<Context> contextProvider;
   private final Provider<DialogsManager> dialogManagerProvider;
   private final Provider<SocialNetworkConfig> socialNetworkConfigProvider;
   private final Provider<Storage> storageProvider;
   private final Provider<StoreType> storeTypeProvider;
   private final Provider<UtilsManager> utilsManagerProvider;

   /**
    * The private constructor only copies references, so create is the way to obtain a factory from
    * outside this class.
    */
   private SocialNetworkAmazon_Factory(Provider<Context> contextProvider, Provider<SocialNetworkConfig> socialNetworkConfigProvider, Provider<DialogsManager> dialogManagerProvider, Provider<BaseManager> baseManagerProvider, Provider<AuthorizeListener> authorizeListenerProvider, Provider<Storage> storageProvider, Provider<StoreType> storeTypeProvider, Provider<UtilsManager> utilsManagerProvider) {
      this.contextProvider = contextProvider;
      this.socialNetworkConfigProvider = socialNetworkConfigProvider;
      this.dialogManagerProvider = dialogManagerProvider;
      this.baseManagerProvider = baseManagerProvider;
      this.authorizeListenerProvider = authorizeListenerProvider;
      this.storageProvider = storageProvider;
      this.storeTypeProvider = storeTypeProvider;
      this.utilsManagerProvider = utilsManagerProvider;
   }

   /**
    * Each of the eight parameters has a distinct type, so swapping two arguments fails to compile
    * instead of silently mixing values.
    */
   public static SocialNetworkAmazon_Factory create(Provider<Context> contextProvider, Provider<SocialNetworkConfig> socialNetworkConfigProvider, Provider<DialogsManager> dialogManagerProvider, Provider<BaseManager> baseManagerProvider, Provider<AuthorizeListener> authorizeListenerProvider, Provider<Storage> storageProvider, Provider<StoreType> storeTypeProvider, Provider<UtilsManager> utilsManagerProvider) {
      return new SocialNetworkAmazon_Factory(contextProvider, socialNetworkConfigProvider, dialogManagerProvider, baseManagerProvider, authorizeListenerProvider, storageProvider, storeTypeProvider, utilsManagerProvider);
   }

   /**
    * newInstance builds an Amazon network directly from ready values, bypassing the providers, for
    * callers that already hold all eight dependencies.
    */
   public static SocialNetworkAmazon newInstance(Context context, SocialNetworkConfig socialNetworkConfig, DialogsManager dialogsManager, BaseManager baseManager, AuthorizeListener authorizeListener, Storage storage, StoreType storeType, UtilsManager utilsManager) {
      return new SocialNetworkAmazon(context, socialNetworkConfig, dialogsManager, baseManager, authorizeListener, storage, storeType, utilsManager);
   }

   @Override
   public SocialNetworkAmazon get() {
      // Each get call reads all eight providers; a provider that throws stops construction before
      // the later providers are read.
      return newInstance(this.contextProvider.get(), this.socialNetworkConfigProvider.get(), this.dialogManagerProvider.get(), this.baseManagerProvider.get(), this.authorizeListenerProvider.get(), this.storageProvider.get(), this.storeTypeProvider.get(), this.utilsManagerProvider.get());
   }
}
