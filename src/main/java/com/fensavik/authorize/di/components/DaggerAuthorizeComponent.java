/*
 * Wires the authorize feature together from one AuthorizeModule: the Builder checks the module is
 * present, the component's constructor turns it into a graph of Provider fields, and
 * getAuthorizeManager pulls from that graph to assemble an AuthorizeManager. The two initialize
 * methods run once, in order, and each provider captures the providers it depends on at creation
 * time, so a provider must be assigned before any later one that uses it. Fifteen of the providers
 * are wrapped in DoubleCheck, so their objects are created on the first get and then shared by
 * every consumer in the same component. The other providers are rebuilt through their factory or
 * the module on each get. Social network and support implementations reach their managers as
 * string-keyed immutable maps.
 */
package com.fensavik.authorize.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.google.common.collect.ImmutableMap;
import com.fensavik.authorize.AuthorizeManager;
import com.fensavik.authorize.account.AccountManager;
import com.fensavik.authorize.account.AccountManager_Factory;
import com.fensavik.authorize.di.module.AuthorizeModule;
import com.fensavik.authorize.di.module.AuthorizeModule_GetAllDialogFragmentsFactory;
import com.fensavik.authorize.di.module.AuthorizeModule_GetApiManagerFactory;
import com.fensavik.authorize.di.module.AuthorizeModule_GetAppCompatActivityFactory;
import com.fensavik.authorize.di.module.AuthorizeModule_GetAuthorizeListenerFactory;
import com.fensavik.authorize.di.module.AuthorizeModule_GetBaseConfigFactory;
import com.fensavik.authorize.di.module.AuthorizeModule_GetBaseManagerFactory;
import com.fensavik.authorize.di.module.AuthorizeModule_GetClientIdFactory;
import com.fensavik.authorize.di.module.AuthorizeModule_GetConfigManagerFactory;
import com.fensavik.authorize.di.module.AuthorizeModule_GetContextFactory;
import com.fensavik.authorize.di.module.AuthorizeModule_GetDeviceIdFactory;
import com.fensavik.authorize.di.module.AuthorizeModule_GetFirebaseCallbackListenersFactory;
import com.fensavik.authorize.di.module.AuthorizeModule_GetInitDatabaseResultListenerFactory;
import com.fensavik.authorize.di.module.AuthorizeModule_GetInternalConfigFactory;
import com.fensavik.authorize.di.module.AuthorizeModule_GetSocialNetworkConfigFactory;
import com.fensavik.authorize.di.module.AuthorizeModule_GetStorageFactory;
import com.fensavik.authorize.di.module.AuthorizeModule_GetStoreTypeFactory;
import com.fensavik.authorize.di.module.AuthorizeModule_GetUtilsManagerFactory;
import com.fensavik.authorize.dialogs.DialogsManager;
import com.fensavik.authorize.dialogs.DialogsManager_Factory;
import com.fensavik.authorize.dialogs.DialogsUtils_Factory;
import com.fensavik.authorize.firebase.database.FirebaseDatabaseComponent_Factory;
import com.fensavik.authorize.firebase.database.FirebaseDatabaseManager;
import com.fensavik.authorize.firebase.database.FirebaseDatabaseManager_Factory;
import com.fensavik.authorize.firebase.database.tables.TableUserReward_Factory;
import com.fensavik.authorize.firebase.database.tables.TableUserTokenData_Factory;
import com.fensavik.authorize.firebase.dynamiclinks.FirebaseDynamicLinksComponent_Factory;
import com.fensavik.authorize.firebase.dynamiclinks.FirebaseDynamicLinksManager;
import com.fensavik.authorize.firebase.dynamiclinks.FirebaseDynamicLinksManager_Factory;
import com.fensavik.authorize.firebase.dynamiclinks.LinkAuthorize_Factory;
import com.fensavik.authorize.internal.LinkInvite_Factory;
import com.fensavik.authorize.social_networks.SocialNetworkManager;
import com.fensavik.authorize.social_networks.components.SocialNetworkAmazon_Factory;
import com.fensavik.authorize.social_networks.components.SocialNetworkFacebook_Factory;
import com.fensavik.authorize.social_networks.components.SocialNetworkGoogle_Factory;
import com.fensavik.authorize.social_networks.components.SocialNetworkHuawei_Factory;
import com.fensavik.authorize.social_networks.components.SocialNetworkOK_Factory;
import com.fensavik.authorize.social_networks.components.SocialNetworkPortal_Factory;
import com.fensavik.authorize.social_networks.components.SocialNetworkSamsung_Factory;
import com.fensavik.authorize.social_networks.components.SocialNetworkVK_Factory;
import com.fensavik.authorize.social_networks.components.SocialNetworkYandex_Factory;
import com.fensavik.authorize.social_networks.interfaces.SocialFriendsFunction;
import com.fensavik.authorize.social_networks.interfaces.SocialFunction;
import com.fensavik.authorize.social_networks.interfaces.SocialNetwork;
import com.fensavik.authorize.support.SupportConfig_Factory;
import com.fensavik.authorize.support.SupportFunction;
import com.fensavik.authorize.support.SupportManager;
import com.fensavik.authorize.support.component.HelpdeskComponent_Factory;
import com.fensavik.authorize.token.TokenManager;
import com.fensavik.authorize.token.TokenManager_Factory;
import com.fensavik.base.analytics.AnalyticsConfig_Factory;

import java.util.Map;

/**
 * The private constructor stops instances, so builder() is the only entry point.
 */
public final class DaggerAuthorizeComponent {
  private DaggerAuthorizeComponent() {
  }

  /**
   * Each call returns a new Builder, and each component it builds has its own cached singletons,
   * so two components never share a TokenManager or a social network instance.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds every provider for one module; the fields are written only during construction and are
   * read afterwards.
   */
  private static final class AuthorizeComponentImpl implements AuthorizeComponent {
    private final AuthorizeComponentImpl authorizeComponentImpl = this;

    /**
     * Kept for getAuthorizeManager and socialNetworkManager, which call the module directly
     * instead of going through the matching providers; the Builder guarantees it is non-null.
     */
    private final AuthorizeModule authorizeModule;

    /**
     * The Provider fields are raw types, so get() returns Object, and every consumer below casts
     * the result, for example to TokenManager or SocialNetwork.
     */
    Provider dialogsManagerProvider;

    Provider firebaseDynamicLinksManagerProvider;

    Provider linkAuthorizeProvider;

    Provider helpdeskComponentProvider;

    Provider socialNetworkFacebookProvider;

    Provider socialNetworkOKProvider;

    Provider socialNetworkVKProvider;

    Provider socialNetworkGoogleProvider;

    Provider socialNetworkYandexProvider;

    Provider socialNetworkPortalProvider;

    Provider socialNetworkHuaweiProvider;

    Provider socialNetworkSamsungProvider;

    Provider socialNetworkAmazonProvider;

    Provider tokenManagerProvider;

    Provider firebaseDatabaseManagerProvider;

    Provider getAppCompatActivityProvider;

    Provider linkInviteProvider;

    Provider getStoreTypeProvider;

    Provider getContextProvider;

    Provider firebaseDynamicLinksComponentProvider;

    Provider tableUserTokenDataProvider;

    Provider tableUserRewardProvider;

    Provider firebaseDatabaseComponentProvider;

    Provider analyticsConfigProvider;

    Provider supportConfigProvider;

    Provider getClientIdProvider;

    Provider getSocialNetworkConfigProvider;

    Provider getApiManagerProvider;

    Provider getStorageProvider;

    Provider getConfigManagerProvider;

    Provider getBaseManagerProvider;

    Provider getAuthorizeListenerProvider;

    Provider accountManagerProvider;

    Provider dialogsUtilsProvider;

    Provider getInternalConfigProvider;

    Provider getAllDialogFragmentsProvider;

    Provider getDeviceIdProvider;

    Provider getInitDatabaseResultListenerProvider;

    Provider getFirebaseCallbackListenersProvider;

    Provider getUtilsManagerProvider;

    @SuppressWarnings("null")
    AuthorizeComponentImpl(AuthorizeModule authorizeModule) {
      // The module must be stored before the initializers run, and initialize must precede
      // initialize2 because the latter reads fields it sets, such as getContextProvider and
      // dialogsManagerProvider.
      this.authorizeModule = authorizeModule;
      initialize(authorizeModule);
      initialize2(authorizeModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AuthorizeModule module) {
      // Module-backed providers come first because the scoped managers created below capture these
      // references; one still null at that point would be captured as null.
      this.getStorageProvider = AuthorizeModule_GetStorageFactory.create(module);
      this.getConfigManagerProvider = AuthorizeModule_GetConfigManagerFactory.create(module);
      this.getApiManagerProvider = AuthorizeModule_GetApiManagerFactory.create(module);
      this.getBaseManagerProvider = AuthorizeModule_GetBaseManagerFactory.create(module);
      // The token manager is cached and is later passed to the dialogs manager, the helpdesk
      // component, the portal social network and the link authorizer, so all four see the same
      // instance.
      this.tokenManagerProvider = DoubleCheck.provider(TokenManager_Factory.create(getStorageProvider, getConfigManagerProvider, getApiManagerProvider, getBaseManagerProvider));
      this.getAllDialogFragmentsProvider = AuthorizeModule_GetAllDialogFragmentsFactory.create(module);
      this.getContextProvider = AuthorizeModule_GetContextFactory.create(module);
      this.getAuthorizeListenerProvider = AuthorizeModule_GetAuthorizeListenerFactory.create(module);
      this.accountManagerProvider = DoubleCheck.provider(AccountManager_Factory.create(getApiManagerProvider, getStorageProvider, getContextProvider, getAuthorizeListenerProvider));
      this.getStoreTypeProvider = AuthorizeModule_GetStoreTypeFactory.create(module);
      this.getAppCompatActivityProvider = AuthorizeModule_GetAppCompatActivityFactory.create(module);
      // Not wrapped in DoubleCheck; DialogsManager receives the provider itself, so nothing here
      // caches its value.
      this.dialogsUtilsProvider = DialogsUtils_Factory.create(getAllDialogFragmentsProvider);
      // The dialogs manager takes nine providers, including the token and account providers set
      // just above, and must exist before any social network provider, since every one of the nine
      // networks captures it.
      this.dialogsManagerProvider = DoubleCheck.provider(DialogsManager_Factory.create(getAllDialogFragmentsProvider, getBaseManagerProvider, getStorageProvider, tokenManagerProvider, accountManagerProvider, getAuthorizeListenerProvider, getStoreTypeProvider, getAppCompatActivityProvider, dialogsUtilsProvider));
      // Both config providers derive from the config manager provider and are not cached; they
      // exist only to feed the helpdesk component.
      this.analyticsConfigProvider = AnalyticsConfig_Factory.create(getConfigManagerProvider);
      this.supportConfigProvider = SupportConfig_Factory.create(getConfigManagerProvider);
      this.getClientIdProvider = AuthorizeModule_GetClientIdFactory.create(module);
      this.getUtilsManagerProvider = AuthorizeModule_GetUtilsManagerFactory.create(module);
      // The helpdesk component is cached, so every SupportManager built by supportManager() wraps
      // the same helpdesk instance.
      this.helpdeskComponentProvider = DoubleCheck.provider(HelpdeskComponent_Factory.create(getContextProvider, analyticsConfigProvider, supportConfigProvider, tokenManagerProvider, getApiManagerProvider, getClientIdProvider, getUtilsManagerProvider));
      this.getSocialNetworkConfigProvider = AuthorizeModule_GetSocialNetworkConfigFactory.create(module);
      // Each network captures its own subset of dependencies: VK takes only three providers,
      // Portal uses client id, utils, storage and token instead of the social network config, and
      // Samsung (below) is the only one that takes no context.
      this.socialNetworkFacebookProvider = DoubleCheck.provider(SocialNetworkFacebook_Factory.create(getContextProvider, getSocialNetworkConfigProvider, dialogsManagerProvider, getBaseManagerProvider));
      this.socialNetworkGoogleProvider = DoubleCheck.provider(SocialNetworkGoogle_Factory.create(getContextProvider, getSocialNetworkConfigProvider, dialogsManagerProvider, getBaseManagerProvider, getAuthorizeListenerProvider));
      this.socialNetworkYandexProvider = DoubleCheck.provider(SocialNetworkYandex_Factory.create(getContextProvider, getSocialNetworkConfigProvider, dialogsManagerProvider, getBaseManagerProvider, getAuthorizeListenerProvider));
      this.socialNetworkOKProvider = DoubleCheck.provider(SocialNetworkOK_Factory.create(getContextProvider, getSocialNetworkConfigProvider, getBaseManagerProvider, dialogsManagerProvider));
      this.socialNetworkPortalProvider = DoubleCheck.provider(SocialNetworkPortal_Factory.create(getClientIdProvider, getUtilsManagerProvider, getStorageProvider, getContextProvider, dialogsManagerProvider, tokenManagerProvider));
      this.socialNetworkVKProvider = DoubleCheck.provider(SocialNetworkVK_Factory.create(getContextProvider, getSocialNetworkConfigProvider, dialogsManagerProvider));
    }

    @SuppressWarnings("unchecked")
    private void initialize2(final AuthorizeModule module) {
      // These three continue the social network setup and rely on dialogsManagerProvider,
      // getContextProvider and getSocialNetworkConfigProvider from initialize.
      this.socialNetworkHuaweiProvider = DoubleCheck.provider(SocialNetworkHuawei_Factory.create(getContextProvider, getSocialNetworkConfigProvider, dialogsManagerProvider, getBaseManagerProvider, getAuthorizeListenerProvider, getStorageProvider, getStoreTypeProvider));
      this.socialNetworkSamsungProvider = DoubleCheck.provider(SocialNetworkSamsung_Factory.create(getSocialNetworkConfigProvider, dialogsManagerProvider, getBaseManagerProvider, getAuthorizeListenerProvider, getStorageProvider, getStoreTypeProvider));
      this.socialNetworkAmazonProvider = DoubleCheck.provider(SocialNetworkAmazon_Factory.create(getContextProvider, getSocialNetworkConfigProvider, dialogsManagerProvider, getBaseManagerProvider, getAuthorizeListenerProvider, getStorageProvider, getStoreTypeProvider, getUtilsManagerProvider));
      this.getInitDatabaseResultListenerProvider = AuthorizeModule_GetInitDatabaseResultListenerFactory.create(module);
      // The database component is not cached, so nothing here makes the two tables and the
      // database manager share one component object.
      this.firebaseDatabaseComponentProvider = FirebaseDatabaseComponent_Factory.create(getAppCompatActivityProvider, getInitDatabaseResultListenerProvider);
      this.getFirebaseCallbackListenersProvider = AuthorizeModule_GetFirebaseCallbackListenersFactory.create(module);
      this.tableUserRewardProvider = TableUserReward_Factory.create(firebaseDatabaseComponentProvider, getFirebaseCallbackListenersProvider);
      this.tableUserTokenDataProvider = TableUserTokenData_Factory.create(firebaseDatabaseComponentProvider);
      this.getDeviceIdProvider = AuthorizeModule_GetDeviceIdFactory.create(module);
      // Assigned only after both tables and the device id provider exist, because the manager
      // captures all four providers.
      this.firebaseDatabaseManagerProvider = DoubleCheck.provider(FirebaseDatabaseManager_Factory.create(firebaseDatabaseComponentProvider, tableUserRewardProvider, tableUserTokenDataProvider, getDeviceIdProvider));
      // The dynamic links component feeds both the invite link and the manager, so it must precede
      // both.
      this.firebaseDynamicLinksComponentProvider = FirebaseDynamicLinksComponent_Factory.create(getAppCompatActivityProvider, getBaseManagerProvider);
      this.getInternalConfigProvider = AuthorizeModule_GetInternalConfigFactory.create(module);
      this.linkInviteProvider = LinkInvite_Factory.create(firebaseDynamicLinksComponentProvider, getInternalConfigProvider, getContextProvider, getStorageProvider);
      this.linkAuthorizeProvider = LinkAuthorize_Factory.create(tokenManagerProvider, getClientIdProvider, getDeviceIdProvider, getBaseManagerProvider, getApiManagerProvider);
      // Assigned last because it captures linkInviteProvider and linkAuthorizeProvider, both set
      // just above.
      this.firebaseDynamicLinksManagerProvider = DoubleCheck.provider(FirebaseDynamicLinksManager_Factory.create(firebaseDynamicLinksComponentProvider, linkInviteProvider, linkAuthorizeProvider, getBaseManagerProvider));
    }

    @Override
    public AuthorizeManager getAuthorizeManager() {
      // A new AuthorizeManager is built on every call, but the token, dialogs, database, dynamic
      // links and account managers come from cached providers and are shared across calls. The
      // support and social network managers are rebuilt each time. The API manager, base manager,
      // utils manager, storage, context, base config and listener are read straight from the
      // module rather than through the component's providers.
      return new AuthorizeManager((TokenManager) tokenManagerProvider.get(), (DialogsManager) dialogsManagerProvider.get(), supportManager(), socialNetworkManager(), (FirebaseDatabaseManager) firebaseDatabaseManagerProvider.get(), (FirebaseDynamicLinksManager) firebaseDynamicLinksManagerProvider.get(), authorizeModule.getApiManager(), authorizeModule.getBaseManager(), AuthorizeModule_GetUtilsManagerFactory.getUtilsManager(authorizeModule), AuthorizeModule_GetStorageFactory.getStorage(authorizeModule), AuthorizeModule_GetContextFactory.getContext(authorizeModule), AuthorizeModule_GetBaseConfigFactory.getBaseConfig(authorizeModule), (AccountManager) accountManagerProvider.get(), authorizeModule.getAuthorizeListener());
    }

    /**
     * Facebook alone supplies the friends function; because its provider is cached, the object in
     * this map is the same one found in the two maps below.
     */
    Map<String, SocialFriendsFunction> mapOfStringAndSocialFriendsFunction() {
      return ImmutableMap.<String, SocialFriendsFunction>of("facebook", (SocialFriendsFunction) socialNetworkFacebookProvider.get());
    }

    Map<String, SocialFunction> mapOfStringAndSocialFunction() {
      // Only three networks expose SocialFunction; ImmutableMap.of throws on a null value or a
      // repeated key and keeps this insertion order when iterated.
      return ImmutableMap.<String, SocialFunction>of("facebook", (SocialFunction) socialNetworkFacebookProvider.get(), "odnoklassniki", (SocialFunction) socialNetworkOKProvider.get(), "vkontakte", (SocialFunction) socialNetworkVKProvider.get());
    }

    Map<String, SocialNetwork> mapOfStringAndSocialNetwork() {
      // The expected size of nine matches the nine put calls, from facebook to amazon; build()
      // throws IllegalArgumentException if a key is ever repeated.
      return ImmutableMap.<String, SocialNetwork>builderWithExpectedSize(9).put("facebook", (SocialNetwork) socialNetworkFacebookProvider.get()).put("google", (SocialNetwork) socialNetworkGoogleProvider.get()).put("yandex", (SocialNetwork) socialNetworkYandexProvider.get()).put("odnoklassniki", (SocialNetwork) socialNetworkOKProvider.get()).put("portal101xp", (SocialNetwork) socialNetworkPortalProvider.get()).put("vkontakte", (SocialNetwork) socialNetworkVKProvider.get()).put("huawei", (SocialNetwork) socialNetworkHuaweiProvider.get()).put("samsung", (SocialNetwork) socialNetworkSamsungProvider.get()).put("amazon", (SocialNetwork) socialNetworkAmazonProvider.get()).build();
    }

    Map<String, SupportFunction> mapOfStringAndSupportFunction() {
      // Support functions are keyed by name, and helpdesk is the only entry.
      return ImmutableMap.<String, SupportFunction>of("helpdesk", (SupportFunction) helpdeskComponentProvider.get());
    }

    SocialNetworkManager socialNetworkManager() {
      // The client id is fetched through the static module factory method instead of
      // getClientIdProvider. All three maps are rebuilt on each call but hold the cached network
      // instances.
      return new SocialNetworkManager(authorizeModule.getBaseManager(), AuthorizeModule_GetClientIdFactory.getClientId(authorizeModule), mapOfStringAndSocialNetwork(), mapOfStringAndSocialFunction(), mapOfStringAndSocialFriendsFunction());
    }

    SupportManager supportManager() {
      // A new SupportManager is made on each call, wrapping a fresh single-entry map.
      return new SupportManager(mapOfStringAndSupportFunction());
    }
  }

  /**
   * Collects the one required module before the component is created; the same builder may call
   * build more than once, giving separate components over the same module.
   */
  public static final class Builder {
    private AuthorizeModule authorizeModule;

    private Builder() {
    }

    public Builder authorizeModule(AuthorizeModule authorizeModule) {
      // A null argument throws NullPointerException here, at configuration time, rather than later
      // inside a provider; a second call replaces the stored module.
      this.authorizeModule = (AuthorizeModule) Preconditions.checkNotNull(authorizeModule);
      return this;
    }

    public AuthorizeComponent build() {
      // Fails with an exception naming AuthorizeModule if authorizeModule(...) was never called,
      // so the constructor never receives null.
      Preconditions.checkBuilderRequirement(authorizeModule, AuthorizeModule.class);
      return new AuthorizeComponentImpl(authorizeModule);
    }
  }
}
