/*
 * Huawei task success listener for Void results that does nothing on completion.
 */
package com.fensavik.authorize.social_networks.components;

import com.huawei.hmf.tasks.OnSuccessListener;

public final class EmptyHuaweiSuccessListener implements OnSuccessListener<Void> {
   @Override
   public void onSuccess(Void result) {
   }
}
