/*
 * Wraps an optional ConfigManager with typed getters that read fixed config keys, falling back to
 * the caller's default whenever no manager is set. Each getter passes its default both to the
 * manager and to the elvis fallback, so the result is never null.
 */
package com.fensavik.base.internal

import com.fensavik.base.config.ConfigManager

/**
 * configManager is a public var read on every call, so it can be set or replaced after
 * construction; while it is null every getter returns its default.
 */
class InternalConfig(var configManager: ConfigManager?) {

    // String finders with nullability check
    fun getAppReviewEnabled(default: Boolean = false): Boolean {
        return this.configManager?.getBool(appReviewEnabled, default) ?: default
    }

    fun getGooglePlayServicesAppId(defaultValue: String = ""): String {
        return this.configManager?.getString(googlePlayServicesAppId, defaultValue) ?: defaultValue
    }

    fun getAppLink(defaultValue: String = ""): String {
        return this.configManager?.getString(appLink, defaultValue) ?: defaultValue
    }

    /**
     * Generic lookup for keys with no dedicated getter; key is passed through as the raw
     * config key.
     */
    fun getString(key: String, defaultValue: String = ""): String {
        // With key "app_link" this returns the same value as getAppLink.
        return this.configManager?.getString(key, defaultValue) ?: defaultValue
    }

    fun getAchievementsOn(default: Boolean = false): Boolean {
        return this.configManager?.getBool(achievementsOn, default) ?: default
    }

    /**
     * Unlike the other getters, this one has no default argument, so callers must supply the
     * fallback text.
     */
    fun getInviteMessage(defaultValue: String): String {
        return this.configManager?.getString(inviteMessage, defaultValue) ?: defaultValue
    }

    fun getDynamicLinkDomain(defaultValue: String = ""): String {
        return this.configManager?.getString(dynamicLinkDomain, defaultValue) ?: defaultValue
    }

    fun getAppStoreLink(defaultValue: String = ""): String {
        return this.configManager?.getString(appStoreLink, defaultValue) ?: defaultValue
    }

    fun getAppStoreId(defaultValue: String = ""): String {
        return this.configManager?.getString(appStoreId, defaultValue) ?: defaultValue
    }

    // available properties
    private val appReviewEnabled       = "review_enabled"
    private val googlePlayServicesAppId = "google_android_gms_games_app_id"
    private val achievementsOn          = "achievements_on"
    private val inviteMessage           = "invite_message"
    private val appLink                 = "app_link"
    private val dynamicLinkDomain       = "link_domain"
    private val appStoreLink            = "link_app_store"
    private val appStoreId              = "app_store_id"
}
