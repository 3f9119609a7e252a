/*
 * Huawei task failure listener that ignores the exception and does nothing.
 */
package com.fensavik.authorize.social_networks.components;

import com.huawei.hmf.tasks.OnFailureListener;

public final class EmptyHuaweiFailureListener implements OnFailureListener {
   @Override
   public void onFailure(Exception e) {
   }
}
