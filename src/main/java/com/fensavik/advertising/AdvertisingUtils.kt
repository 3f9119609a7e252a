/*
 * Runs the Google UMP consent flow before a caller's action and keeps track of the app's current
 * Activity. checkUMP builds request parameters, optionally with debug settings, and asks UMP for
 * updated consent info. It then hands off to loadForm, which shows the form when consent is
 * REQUIRED, and the action runs once that finishes or any step fails. Lifecycle callbacks
 * registered in init replace activity with whichever Activity was last created, started or
 * resumed. They also forward pause, resume and start events to the registered
 * AdvertisingActivityEvent listeners.
 */
package com.fensavik.advertising

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.fensavik.advertising.interfaces.AdvertisingActivityEvent
import com.fensavik.utils.UtilsManager

/**
 * activity is reassigned by the lifecycle callbacks, so forms are loaded and shown on the most
 * recent Activity rather than only the one passed in.
 */
class AdvertisingUtils(
    var activity: Activity,
    private val advertisingConfig: AdvertisingConfig,
    private val utilsManager: UtilsManager
) {

    private val activityLifecycleCallbacks: Application.ActivityLifecycleCallbacks
    /**
     * Obtained once from the constructor's Activity and reused for every request and reset.
     */
    private val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(activity)
    private lateinit var consentForm: ConsentForm
    private val advertisingActivityEventListeners: MutableList<AdvertisingActivityEvent> = ArrayList()
    /**
     * Set to true only in loadForm's OBTAINED branch and cleared by reset; while true, checkUMP
     * skips UMP entirely.
     */
    private var consentObtained = false

    private fun loadForm(actionCallBack: () -> Unit) {
        UserMessagingPlatform.loadConsentForm(activity,
            UserMessagingPlatform.OnConsentFormLoadSuccessListener { consentForm: ConsentForm ->
                Log.d(AdvertisingManager.LOG_TAG, "AdvertisingUtils loadForm OnConsentFormLoadSuccessListener check:${consentInformation.consentStatus}")
                this.consentForm = consentForm
                // Only REQUIRED and OBTAINED are handled here; for any other status neither branch
                // runs and actionCallBack is not called from this listener.
                if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                    this.consentForm.show(activity, ConsentForm.OnConsentFormDismissedListener {
                        if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
                            // Consent granted through the form does not set consentObtained, so the next
                            // checkUMP goes through UMP again.
                            actionCallBack()
                        } else {
                            // Dismissed without consent, so the form is loaded and shown again;
                            // this repeats until the consentStatus becomes OBTAINED.
                            loadForm(actionCallBack)
                        }
                    })
                } else if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
                    consentObtained = true
                    actionCallBack()
                }
            },
            UserMessagingPlatform.OnConsentFormLoadFailureListener { formError: FormError? ->
                Log.d(AdvertisingManager.LOG_TAG, "AdvertisingUtils loadForm OnConsentFormLoadFailureListener")
                // A form load failure still runs actionCallBack, so checkUMP's caller proceeds
                // without a form and consentObtained stays false.
                actionCallBack()
            }
        )
    }

    fun addAdvertisingActivityEventListener(listener: AdvertisingActivityEvent) {
        advertisingActivityEventListeners.add(listener)
    }

    /**
     * Runs actionCallBack once consent handling has finished or failed. It is asynchronous unless
     * consentObtained is already true.
     */
    fun checkUMP(actionCallBack: () -> Unit) {
        if (consentObtained) {
            actionCallBack()
            return
        }
        val params: ConsentRequestParameters
        // Every request marks the user as not under the age of consent.
        val builder: ConsentRequestParameters.Builder = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false)
        // Debug settings apply only when test device ids are enabled in the config; this device's
        // hashed id is then registered as a test device.
        if (advertisingConfig.getTestDeviceIdsEnabled()) {
            val settings: ConsentDebugSettings.Builder = ConsentDebugSettings.Builder(activity)
                .addTestDeviceHashedId(utilsManager.getDeviceHashedId())
            val debugGeography = advertisingConfig.getAdmobDebugGeography()
            // An empty or unrecognised geography string leaves the debug geography unset, so UMP
            // uses its own default.
            if (debugGeography.isNotEmpty()) {
                if (debugGeography == AdvertisingConfig.debugGeographyDisabled) {
                    settings.setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_DISABLED)
                } else if (debugGeography == AdvertisingConfig.debugGeographyEea) {
                    settings.setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                } else if (debugGeography == AdvertisingConfig.debugGeographyNotEea) {
                    settings.setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_NOT_EEA)
                }
            }
            params = builder.setConsentDebugSettings(settings.build()).build()
        } else {
            params = builder.build()
        }
        // Both listeners fire asynchronously; success always proceeds to loadForm, even when no
        // form turns out to be needed, while failure runs the action directly.
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            ConsentInformation.OnConsentInfoUpdateSuccessListener {
                loadForm(actionCallBack)
            },
            ConsentInformation.OnConsentInfoUpdateFailureListener {
                actionCallBack()
            })
    }


    /**
     * Clears UMP's stored consent and consentObtained, so the next checkUMP goes through the consent flow.
     */
    fun reset() {
        consentInformation.reset()
        consentObtained = false
    }

    init {
        // Registered on the Application, these callbacks fire for every Activity in the process,
        // not only the constructor's.
        activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(lifecycleActivity: Activity, savedInstanceState: Bundle?) {
                activity = lifecycleActivity
            }

            override fun onActivityDestroyed(lifecycleActivity: Activity) {}
            override fun onActivityPaused(lifecycleActivity: Activity) {
                // Listeners are notified in the order they were added through
                // addAdvertisingActivityEventListener.
                for (event in advertisingActivityEventListeners) {
                    event.onPause()
                }
            }

            override fun onActivityResumed(lifecycleActivity: Activity) {
                activity = lifecycleActivity
                for (event in advertisingActivityEventListeners) {
                    event.onResume()
                }
            }

            override fun onActivitySaveInstanceState(lifecycleActivity: Activity, outState: Bundle) {}
            override fun onActivityStarted(lifecycleActivity: Activity) {
                activity = lifecycleActivity
                for (event in advertisingActivityEventListeners) {
                    event.onStart()
                }
            }

            override fun onActivityStopped(lifecycleActivity: Activity) {}
        }
        // Runs during construction after consentInformation is initialised, so each
        // AdvertisingUtils instance registers its own set of callbacks.
        activity.application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }
}
