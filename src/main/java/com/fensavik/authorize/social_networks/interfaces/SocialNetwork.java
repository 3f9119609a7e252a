package com.fensavik.authorize.social_networks.interfaces;

import android.app.Activity;

/**
 * A sign-in network. Java, so Kotlin callers read the provider both as getProvider() and .provider.
 */
public interface SocialNetwork {
    /**
     * Disabled networks return without a result. The portal is always enabled.
     */
    void authorize();

    String getProvider();

    boolean isEnabled();

    void logout();

    void onCreate(Activity activity);

    void onResume(Activity activity);

    void onDestroy(Activity activity);

    void setSocialNetworkListener(SocialNetworkListener listener);

    void updateConfigData();
}
