/*
 * Declares, with no method bodies, which social network class stands behind a shared interface
 * under each string key given by SnKey. Every key listed is paired with SocialNetwork; vkontakte,
 * facebook and odnoklassniki are also paired with SocialFunction, and facebook alone with
 * SocialFriendsFunction, so one concrete class can answer under the same key for up to three
 * interfaces.
 */
package com.fensavik.authorize.di.module;

import com.fensavik.authorize.di.annotations.SnKey;
import com.fensavik.authorize.social_networks.components.SocialNetworkAmazon;
import com.fensavik.authorize.social_networks.components.SocialNetworkFacebook;
import com.fensavik.authorize.social_networks.components.SocialNetworkGoogle;
import com.fensavik.authorize.social_networks.components.SocialNetworkHuawei;
import com.fensavik.authorize.social_networks.components.SocialNetworkOK;
import com.fensavik.authorize.social_networks.components.SocialNetworkPortal;
import com.fensavik.authorize.social_networks.components.SocialNetworkSamsung;
import com.fensavik.authorize.social_networks.components.SocialNetworkVK;
import com.fensavik.authorize.social_networks.components.SocialNetworkYandex;
import com.fensavik.authorize.social_networks.interfaces.SocialFriendsFunction;
import com.fensavik.authorize.social_networks.interfaces.SocialFunction;
import com.fensavik.authorize.social_networks.interfaces.SocialNetwork;

public abstract class SocialNetworkBindingsModule {

    /**
     * The same SocialNetworkVK parameter type appears in both vkontakte methods, so one class
     * fills both the SocialNetwork and SocialFunction roles for that key.
     */
    @SnKey("vkontakte")
    public abstract SocialNetwork bindVK(SocialNetworkVK vk);

    @SnKey("vkontakte")
    public abstract SocialFunction bindVKFunctions(SocialNetworkVK vk);

    @SnKey("facebook")
    public abstract SocialNetwork bindFacebook(SocialNetworkFacebook facebook);

    @SnKey("facebook")
    public abstract SocialFunction bindFacebookFunctions(SocialNetworkFacebook facebook);

    /**
     * This is the only friends binding: a lookup of SocialFriendsFunction by any key other than
     * facebook finds nothing among these declarations.
     */
    @SnKey("facebook")
    public abstract SocialFriendsFunction bindFacebookFriendFunctions(SocialNetworkFacebook facebook);

    @SnKey("odnoklassniki")
    public abstract SocialNetwork bindOK(SocialNetworkOK ok);

    @SnKey("odnoklassniki")
    public abstract SocialFunction bindOKFunctions(SocialNetworkOK okFunction);

    /**
     * From here on each key is tied only to SocialNetwork, so these networks expose no
     * SocialFunction through this class.
     */
    @SnKey("google")
    public abstract SocialNetwork bindGoogle(SocialNetworkGoogle google);

    @SnKey("yandex")
    public abstract SocialNetwork bindYandex(SocialNetworkYandex yandex);

    @SnKey("huawei")
    public abstract SocialNetwork bindHuawei(SocialNetworkHuawei huawei);

    @SnKey("samsung")
    public abstract SocialNetwork bindSamsung(SocialNetworkSamsung samsung);

    @SnKey("amazon")
    public abstract SocialNetwork bindAmazon(SocialNetworkAmazon amazon);

    @SnKey("portal101xp")
    public abstract SocialNetwork bindPortal(SocialNetworkPortal portal);

}
