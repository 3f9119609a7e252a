/*
 * Supplies SocialNetworkManager objects to dependency injection. create stores five providers: one
 * for a BaseManager, one for a client id string, and three for string-keyed maps of SocialNetwork,
 * SocialFunction and SocialFriendsFunction entries. Each get call reads all five once and passes
 * the values through newInstance to the manager constructor. No instance is kept, so repeated get
 * calls build separate managers.
 */
package com.fensavik.authorize.social_networks;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fensavik.authorize.social_networks.interfaces.SocialFriendsFunction;
import com.fensavik.authorize.social_networks.interfaces.SocialFunction;
import com.fensavik.authorize.social_networks.interfaces.SocialNetwork;
import com.fensavik.base.BaseManager;

import java.util.Map;

public final class SocialNetworkManager_Factory implements Factory<SocialNetworkManager> {
   private final Provider<BaseManager> baseManagerProvider;
   /**
    * The client id is requested as a plain String, and this class passes on whatever the provider
    * returns without checking it.
    */
   private final Provider<String> clientIdProvider;
   private final Provider<Map<String, SocialNetwork>> socialNetworksProvider;
   private final Provider<Map<String, SocialFunction>> socialFunctionsProvider;
   private final Provider<Map<String, SocialFriendsFunction>> socialFriendsFunctionsProvider;

   private SocialNetworkManager_Factory(Provider<BaseManager> baseManagerProvider, Provider<String> clientIdProvider, Provider<Map<String, SocialNetwork>> socialNetworksProvider, Provider<Map<String, SocialFunction>> socialFunctionsProvider, Provider<Map<String, SocialFriendsFunction>> socialFriendsFunctionsProvider) {
      this.baseManagerProvider = baseManagerProvider;
      this.clientIdProvider = clientIdProvider;
      this.socialNetworksProvider = socialNetworksProvider;
      this.socialFunctionsProvider = socialFunctionsProvider;
      this.socialFriendsFunctionsProvider = socialFriendsFunctionsProvider;
   }

   /**
    * create only stores the providers; none of them is read until get is called.
    */
   public static SocialNetworkManager_Factory create(Provider<BaseManager> baseManagerProvider, Provider<String> clientIdProvider, Provider<Map<String, SocialNetwork>> socialNetworksProvider, Provider<Map<String, SocialFunction>> socialFunctionsProvider, Provider<Map<String, SocialFriendsFunction>> socialFriendsFunctionsProvider) {
      return new SocialNetworkManager_Factory(baseManagerProvider, clientIdProvider, socialNetworksProvider, socialFunctionsProvider, socialFriendsFunctionsProvider);
   }

   /**
    * newInstance lets code that already holds the five values build a manager directly; the
    * arguments must follow the constructor's order, with the three maps last.
    */
   public static SocialNetworkManager newInstance(BaseManager baseManager, String clientId, Map<String, SocialNetwork> socialNetworks, Map<String, SocialFunction> socialFunctions, Map<String, SocialFriendsFunction> socialFriendsFunctions) {
      return new SocialNetworkManager(baseManager, clientId, socialNetworks, socialFunctions, socialFriendsFunctions);
   }

   @Override
   public SocialNetworkManager get() {
      // Providers are read left to right, in constructor order; if one throws, the later ones are
      // not read and no manager is built.
      return newInstance(this.baseManagerProvider.get(), this.clientIdProvider.get(), this.socialNetworksProvider.get(), this.socialFunctionsProvider.get(), this.socialFriendsFunctionsProvider.get());
   }
}
