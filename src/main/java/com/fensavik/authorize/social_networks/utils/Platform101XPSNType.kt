package com.fensavik.authorize.social_networks.utils

/**
 * The social network types; type is the network's key in SocialNetworkManager's maps. The ordinal
 * is stored as the selected authorize button, so the order stays.
 */
enum class Platform101XPSNType(val type: String) {
    /**
     * Each type string equals the getProvider() of its network class, for example OK is
     * "odnoklassniki".
     */
    PORTAL("portal101xp"),
    FACEBOOK("facebook"),
    VK("vkontakte"),
    OK("odnoklassniki"),
    GOOGLE("google"),
    YANDEX("yandex"),
    HUAWEI("huawei"),
    SAMSUNG("samsung"),
    AMAZON("amazon")
}
