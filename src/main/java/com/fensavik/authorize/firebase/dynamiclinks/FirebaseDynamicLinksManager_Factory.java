/*
 * Builds FirebaseDynamicLinksManager from four providers: the links component, the invite link,
 * the authorize link and a BaseManager. Each get() reads every provider once, in constructor
 * order, and builds a new manager through newInstance. The constructor is private, so create is
 * the only way to obtain a factory.
 */
package com.fensavik.authorize.firebase.dynamiclinks;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.fensavik.authorize.internal.LinkInvite;
import com.fensavik.base.BaseManager;

public final class FirebaseDynamicLinksManager_Factory implements Factory<FirebaseDynamicLinksManager> {
  private final Provider<FirebaseDynamicLinksComponent> firebaseDynamicLinksComponentProvider;

  private final Provider<LinkInvite> linkInviteProvider;

  private final Provider<LinkAuthorize> linkAuthorizeProvider;

  private final Provider<BaseManager> baseManagerProvider;

  private FirebaseDynamicLinksManager_Factory(Provider<FirebaseDynamicLinksComponent> firebaseDynamicLinksComponentProvider, Provider<LinkInvite> linkInviteProvider, Provider<LinkAuthorize> linkAuthorizeProvider, Provider<BaseManager> baseManagerProvider) {
    this.firebaseDynamicLinksComponentProvider = firebaseDynamicLinksComponentProvider;
    this.linkInviteProvider = linkInviteProvider;
    this.linkAuthorizeProvider = linkAuthorizeProvider;
    this.baseManagerProvider = baseManagerProvider;
  }

  @Override
  public FirebaseDynamicLinksManager get() {
    // The component, both links and the BaseManager are new objects only if their providers create
    // new ones; this factory adds no caching of its own.
    return newInstance(firebaseDynamicLinksComponentProvider.get(), linkInviteProvider.get(), linkAuthorizeProvider.get(), baseManagerProvider.get());
  }

  public static FirebaseDynamicLinksManager_Factory create(Provider<FirebaseDynamicLinksComponent> firebaseDynamicLinksComponentProvider, Provider<LinkInvite> linkInviteProvider, Provider<LinkAuthorize> linkAuthorizeProvider, Provider<BaseManager> baseManagerProvider) {
    return new FirebaseDynamicLinksManager_Factory(firebaseDynamicLinksComponentProvider, linkInviteProvider, linkAuthorizeProvider, baseManagerProvider);
  }

  /**
   * Static, so it can build the manager from ready values without a factory instance or providers.
   */
  public static FirebaseDynamicLinksManager newInstance(FirebaseDynamicLinksComponent firebaseDynamicLinksComponent, LinkInvite linkInvite, LinkAuthorize linkAuthorize, BaseManager baseManager) {
    return new FirebaseDynamicLinksManager(firebaseDynamicLinksComponent, linkInvite, linkAuthorize, baseManager);
  }
}
