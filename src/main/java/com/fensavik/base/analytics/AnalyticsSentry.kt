/*
 * Forwards messages, exceptions, tagged events and user identity to Sentry, but only when the
 * configured DSN is non-empty. Every public method returns immediately when disabled. Events only
 * reach Sentry after `initialize` has set up the SDK. That setup turns off automatic crash,
 * session, breadcrumb, NDK and ANR collection, so only explicit `track` and `setAccount` calls
 * produce data.
 */
package com.fensavik.base.analytics

import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.fensavik.api.internal.dto.Account
import com.fensavik.base.BaseConfig
import com.fensavik.base.Storage
import com.fensavik.base.internal.StoreType
import com.fensavik.utils.UtilsManager

import io.sentry.SentryEvent
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid
import io.sentry.protocol.User
import io.sentry.protocol.Message

class AnalyticsSentry(private val activity: AppCompatActivity,
                             private val storage: Storage,
                             private val utilsManager: UtilsManager,
                             private val baseConfig: BaseConfig,
                             private val storeType: StoreType)
{
    companion object
    {
        const val ANALYTICS_TYPE: String = "Sentry"
    }

    private val eventMap: MutableMap<String, String> = mutableMapOf()
    /**
     * Fixed at construction, so later config changes do not switch tracking on or off.
     */
    private var isEnabled: Boolean = baseConfig.getSentryDsn("").isNotEmpty()
    private var environment: String = baseConfig.getSentryEnvironment("")

    fun initialize()
    {
        if (!isEnabled)
            return

        // The DSN is read again here rather than cached, and `takeIf` repeats the non-empty check.
        baseConfig.getSentryDsn("").takeIf { it.isNotEmpty() }?.let { dsn ->
            Log.d("101XP BASE", "AnalyticsSentry initialize dsn:$dsn")
            SentryAndroid.init(activity) {
                it.dsn = dsn

                // Environment is applied only when non-empty; otherwise the SDK keeps its own
                // default.
                environment.takeIf { value -> value.isNotEmpty() }?.let { value -> it.environment = value }
                // Uncaught crashes are not reported; only throwables passed to `track(Throwable)`
                // are.
                it.isEnableUncaughtExceptionHandler = false

                it.isEnableAutoSessionTracking = false
                it.isEnableActivityLifecycleBreadcrumbs = false
                it.isEnableAppComponentBreadcrumbs = false
                it.isEnableSystemEventBreadcrumbs = false
                it.isEnableNdk = false
                it.isAnrEnabled = false
                // Adds stack traces to captured messages, so plain `track(String)` events still
                // show where they were raised.
                it.isAttachStacktrace = true
            }
        }
    }

    fun setAccount(account: Account?)
    {
        if (!isEnabled)
            return

        // Sets or clears the user on the Sentry scope
        Sentry.configureScope { scope ->
            if (account != null) {
                scope.setUser(User().apply {
                    // The numeric game id is stringified to fit the Sentry user id field.
                    id = account.user_game_id.toString()
                    username = account.display_name
                })
            } else {
                // A null account detaches the user, so later events carry no identity.
                scope.setUser(null)
            }
        }
    }

    fun track(event: String)
    {
        if (!isEnabled)
            return

        Log.d("101XP BASE", "Tracking from AnalyticsSentry event")
        Sentry.captureMessage(event)
    }

    fun track(throwable: Throwable)
    {
        if (!isEnabled)
            return

        Log.d("101XP BASE", "Tracking from AnalyticsSentry throwable")
        Sentry.captureException(throwable)
    }

    fun track(event: String, eventValues: Map<Any, Any?>?)
    {
        if (!isEnabled)
            return

        val eventObject = SentryEvent()
        val eventMessage = Message()
        eventMessage.message = event
        eventObject.message = eventMessage
        eventValues?.forEach {
            // Keys and values pass through `toString`. A null value becomes the tag "null", and
            // keys with the same text overwrite earlier tags.
            eventObject.setTag(it.key.toString(), it.value.toString())
        }

        Log.d("101XP BASE", "Tracking from AnalyticsSentry event-eventValues")
        Sentry.captureEvent(eventObject)
    }
}
