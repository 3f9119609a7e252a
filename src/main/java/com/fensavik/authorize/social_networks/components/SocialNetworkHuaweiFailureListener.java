/*
 * Routes a failed Huawei task to a SocialNetworkHuawei: the exception is discarded and startSignIn
 * is called instead.
 */
package com.fensavik.authorize.social_networks.components;

import com.huawei.hmf.tasks.OnFailureListener;

public final class SocialNetworkHuaweiFailureListener implements OnFailureListener {
   /**
    * Set once in the constructor; the listener only calls startSignIn on it.
    */
   public final SocialNetworkHuawei socialNetwork;

   public SocialNetworkHuaweiFailureListener(SocialNetworkHuawei socialNetwork) {
      this.socialNetwork = socialNetwork;
   }

   /**
    * A failed silent sign-in opens Huawei's sign-in screen.
    */
   @Override
   public void onFailure(Exception e) {
      socialNetwork.startSignIn();
   }
}
