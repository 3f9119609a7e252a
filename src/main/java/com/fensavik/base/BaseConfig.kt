/*
 * Reads app settings from ConfigManager by fixed string keys. Each getter hands its default to
 * configManager and also returns that default when configManager is null, so a caller always gets
 * a value. The private fields hold only the key names, and defaults differ per getter, for example
 * true for guest access and EULA display but false for auto-login and guest-only auth.
 */
package com.fensavik.base

import com.fensavik.base.config.ConfigManager

class BaseConfig(
    var configManager: ConfigManager?
)
{
    companion object {
        /**
         * Fallback for getEulaUrlKey when the caller passes no URL and the config has none.
         */
        const val DEFAULT_EULA_URL = "https://mobile.platform.example/pages/privacy-policy-terms-of-service"
    }
    /**
     * Key names as looked up in the config; the getters pass these strings to configManager, not
     * the property names.
     */
    private val autoLoginEnabled = "auto_login_enabled"
    private val guestEnabled = "guest_enabled"
    private val guestTimeOutEnabled = "guest_timeout_enabled"
    private val guestOnlyAuth = "guest_only_auth"
    private val appSkinName = "app_skin_name"
    private val appReviewDaysDelay = "review_days_delay"
    private val appReviewSecondsDelay = "review_seconds_delay"
    private val googleAuthFirstSession = "google_auth_first_session"
    private val googleMaxAutoCount = "google_max_auto_count"
    private val clientId = "client_id"
    private val eulaShowEnabled = "license_agreement_enabled"
    private val eulaUrlKey = "license_agreement_url"
    private val eulaAutoAccept = "license_agreement_auto_accept"
    private val sentryDsn = "sentry_dsn"
    private val sentryEnvironment = "sentry_environment"

    /**
     * -1 is the default when neither the caller nor the config supplies a value.
     */
    fun getAppReviewDaysDelay(default: Int = -1) =
        configManager?.getInt(appReviewDaysDelay, default) ?: default

    fun getAppReviewSecondsDelay(default: Int = -1) =
        configManager?.getInt(appReviewSecondsDelay, default) ?: default

    fun getAppSkinName(defaultValue: String = "") =
        configManager?.getString(appSkinName, defaultValue) ?: defaultValue

    fun getAutoLoginEnabled(default: Boolean = false) =
        configManager?.getBool(autoLoginEnabled, default) ?: default

    /**
     * The client id is read as a string, so the default is the text "0", not a number.
     */
    fun getClientId(defaultValue: String = "0") =
        configManager?.getString(clientId, defaultValue) ?: defaultValue

    fun getEulaAutoAccept(default: Boolean = false) =
        configManager?.getBool(eulaAutoAccept, default) ?: default

    fun getEulaShowEnabled(default: Boolean = true) =
        configManager?.getBool(eulaShowEnabled, default) ?: default

    /**
     * Returns the configured agreement URL itself, not a key.
     */
    fun getEulaUrlKey(defaultValue: String = DEFAULT_EULA_URL) =
        configManager?.getString(eulaUrlKey, defaultValue) ?: defaultValue

    fun getGoogleAuthFirstSession(default: Boolean = false) =
        configManager?.getBool(googleAuthFirstSession, default) ?: default

    /**
     * Without a config entry or caller value this yields 4.
     */
    fun getGoogleMaxAutoCount(default: Int = 4) =
        configManager?.getInt(googleMaxAutoCount, default) ?: default

    fun getGuestEnabled(default: Boolean = true) =
        configManager?.getBool(guestEnabled, default) ?: default

    fun getGuestOnlyAuth(default: Boolean = false) =
        configManager?.getBool(guestOnlyAuth, default) ?: default

    fun getGuestTimeOutEnabled(default: Boolean = true) =
        configManager?.getBool(guestTimeOutEnabled, default) ?: default

    /**
     * No default is given here, so each caller must supply its own fallback; the same holds for
     * getSentryEnvironment.
     */
    fun getSentryDsn(defaultValue: String) =
        configManager?.getString(sentryDsn, defaultValue) ?: defaultValue

    fun getSentryEnvironment(defaultValue: String) =
        configManager?.getString(sentryEnvironment, defaultValue) ?: defaultValue
}
