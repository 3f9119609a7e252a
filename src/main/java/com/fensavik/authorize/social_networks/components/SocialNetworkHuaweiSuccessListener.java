/*
 * Forwards a successful Huawei account task to a SocialNetworkHuawei, passing the AuthAccount
 * result unchanged to its onSignIn method.
 */
package com.fensavik.authorize.social_networks.components;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.support.account.AuthAccount;

public final class SocialNetworkHuaweiSuccessListener implements OnSuccessListener<AuthAccount> {
   /**
    * Fixed at construction and public; the listener only ever calls onSignIn on it.
    */
   public final SocialNetworkHuawei socialNetwork;

   public SocialNetworkHuaweiSuccessListener(SocialNetworkHuawei socialNetwork) {
      this.socialNetwork = socialNetwork;
   }

   @Override
   public void onSuccess(AuthAccount account) {
      socialNetwork.onSignIn(account);
   }
}
