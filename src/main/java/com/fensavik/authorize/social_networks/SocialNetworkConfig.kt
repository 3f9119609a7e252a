/*
 * Reads social-network sign-in, invite and post settings from a ConfigManager taken from the
 * BaseManager when the object is built. Each getter builds a key, either fixed or composed from a
 * caller's prefix and index, passes it with the caller's default to the manager, and returns that
 * default when the manager is null.
 */
package com.fensavik.authorize.social_networks

import android.app.Activity
import com.fensavik.base.BaseManager
import com.fensavik.base.config.ConfigManager

class SocialNetworkConfig(
        var baseManager: BaseManager?) {

    /**
     * These strings are lookup keys passed to ConfigManager, not the setting values themselves.
     */
    private val facebookAppID = "facebook_sdk_application_id"
    private val facebookAuthEnabled = "facebook_auth_enabled"
    private val vkAppId = "vk_sdk_application_id"
    private val okAppId = "ok_android_sdk_application_id"
    private val okAppKey = "ok_android_sdk_application_key"
    private val okAppRedirectUrl = "ok_android_sdk_redirect_url"
    private val gpEnabled = "gp_enabled"
    private val googleWebClientId = "google_android_client_id"
    private val snExtraPermission = "sn_extra_permission"
    private val achievementsOn = "achievements_on"
    private val huaweiEnabled = "huawei_auth_enabled"
    private val samsungEnabled = "samsung_auth_enabled"
    private val amazonEnabled = "amazon_auth_enabled"
    private val yandexEnabled = "yandex_auth_enabled"

    /**
     * This is read once, during construction, so assigning a new baseManager later leaves the old
     * configManager in use.
     */
    var configManager: ConfigManager? = baseManager?.configManager

    /**
     * Each network's codes share a last digit (VK 1, OK 2, FB 3), and the success and error codes
     * differ by 10, so INVITE_VK_OK is 75501 and INVITE_VK_ERR is 75511.
     */
    companion object {
        const val INVITE_VK_OK = 75501
        const val INVITE_OK_OK = 75502
        const val INVITE_FB_OK = 75503
        const val INVITE_VK_ERR = 75511
        const val INVITE_OK_ERR = 75512
        const val INVITE_FB_ERR = 75513
    }

    fun getAchievementsOn(def: Boolean = false): Boolean {
        return configManager?.getBool(achievementsOn, def) ?: def
    }

    fun getAmazonEnabled(def: Boolean = false): Boolean {
        return configManager?.getBool(amazonEnabled, def) ?: def
    }

    fun getFacebookAppID(def: String = ""): String {
        return configManager?.getString(facebookAppID, def) ?: def
    }

    /**
     * Facebook sign-in and getGpEnabled default to true, while the other enabled flags default to
     * false.
     */
    fun getFacebookAuthEnabled(def: Boolean = true): Boolean {
        return configManager?.getBool(facebookAuthEnabled, def) ?: def
    }

    fun getGoogleWebClientId(def: String = ""): String {
        return configManager?.getString(googleWebClientId, def) ?: def
    }

    // Google Play sign-in is only enabled when Play Services are available on the device
    fun getGpEnabled(def: Boolean = true): Boolean {
        // If baseManager is null, the safe call yields null, which is not true, so the result is
        // false even when def is true; the config flag is read only after the check passes.
        return if (baseManager?.isGooglePlayServicesAvailable(baseManager?.dialogsManager?.activity as Activity) != true) false
        else configManager?.getBool(gpEnabled, def) ?: def
    }

    fun getHuaweiEnabled(def: Boolean = false): Boolean {
        return configManager?.getBool(huaweiEnabled, def) ?: def
    }

    /**
     * With the prefix "vk", the key becomes "vk.InviteString".
     */
    fun getInviteString(snMetaPrefix: String, def: String): String {
        return configManager?.getString("$snMetaPrefix.InviteString", def) ?: def
    }

    fun getOkAppId(def: String = ""): String {
        return configManager?.getString(okAppId, def) ?: def
    }

    fun getOkAppKey(def: String = ""): String {
        return configManager?.getString(okAppKey, def) ?: def
    }

    fun getOkAppRedirectUrl(def: String = ""): String {
        return configManager?.getString(okAppRedirectUrl, def) ?: def
    }

    /**
     * No separator is added here, so the prefix "fb.Post" gives the key "fb.PostCount", while the
     * item getters append the index and a dotted field.
     */
    fun getPostCount(snPostMetaPrefix: String, def: Int): Int {
        return configManager?.getInt("${snPostMetaPrefix}Count", def) ?: def
    }

    /**
     * With the prefix "fb.Post" and i = 2, the key becomes "fb.Post2.Img"; the Text and Url
     * getters follow the same pattern.
     */
    fun getPostImg(snPostMetaPrefix: String, i: Int, def: String): String {
        return configManager?.getString("$snPostMetaPrefix${i}.Img", def) ?: def
    }

    fun getPostText(snPostMetaPrefix: String, i: Int, def: String): String {
        return configManager?.getString("$snPostMetaPrefix${i}.Text", def) ?: def
    }

    fun getPostUrl(snPostMetaPrefix: String, i: Int, def: String): String {
        return configManager?.getString("$snPostMetaPrefix${i}.Url", def) ?: def
    }

    fun getSamsungEnabled(def: Boolean = false): Boolean {
        return configManager?.getBool(samsungEnabled, def) ?: def
    }

    fun getSnExtraPermission(def: Boolean = false): Boolean {
        return configManager?.getBool(snExtraPermission, def) ?: def
    }

    /**
     * This returns an Int rather than a String, with -1 as the fallback when no default is
     * supplied.
     */
    fun getVkAppId(def: Int = -1): Int {
        return configManager?.getInt(vkAppId, def) ?: def
    }

    fun getYandexEnabled(def: Boolean = false): Boolean {
        return configManager?.getBool(yandexEnabled, def) ?: def
    }
}
