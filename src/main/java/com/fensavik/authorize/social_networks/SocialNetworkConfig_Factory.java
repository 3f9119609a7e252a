/*
 * Supplies SocialNetworkConfig objects to dependency injection. create stores a BaseManager
 * provider, and get reads that provider and passes the result through newInstance to the config
 * constructor.
 */
package com.fensavik.authorize.social_networks;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fensavik.base.BaseManager;

public final class SocialNetworkConfig_Factory implements Factory<SocialNetworkConfig> {
   private final Provider<BaseManager> baseManagerProvider;

   private SocialNetworkConfig_Factory(Provider<BaseManager> baseManagerProvider) {
      this.baseManagerProvider = baseManagerProvider;
   }

   public static SocialNetworkConfig_Factory create(Provider<BaseManager> baseManagerProvider) {
      return new SocialNetworkConfig_Factory(baseManagerProvider);
   }

   public static SocialNetworkConfig newInstance(BaseManager baseManager) {
      return new SocialNetworkConfig(baseManager);
   }

   @Override
   public SocialNetworkConfig get() {
      // The provider is read on every call, so each get builds a new config rather than reusing
      // one.
      return newInstance(this.baseManagerProvider.get());
   }
}
