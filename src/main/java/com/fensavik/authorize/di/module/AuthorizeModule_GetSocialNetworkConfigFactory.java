/*
 * Supplies the SocialNetworkConfig from an AuthorizeModule through the static
 * getSocialNetworkConfig or the delegating get, asking the module again on every call, so no value
 * is cached here.
 */
package com.fensavik.authorize.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fensavik.authorize.social_networks.SocialNetworkConfig;

public final class AuthorizeModule_GetSocialNetworkConfigFactory implements Factory {
  private final AuthorizeModule module;

  private AuthorizeModule_GetSocialNetworkConfigFactory(AuthorizeModule module) {
    this.module = module;
  }

  public static AuthorizeModule_GetSocialNetworkConfigFactory create(AuthorizeModule module)
  {
    return new AuthorizeModule_GetSocialNetworkConfigFactory(module);
  }

  public static SocialNetworkConfig getSocialNetworkConfig(AuthorizeModule module) {
    // A null config from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.getSocialNetworkConfig());
  }

  @Override
  public SocialNetworkConfig get() {
    return getSocialNetworkConfig(module);
  }
}
