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
 * Wraps Google UMP consent handling and forwards activity start, resume and pause to registered
 * listeners.
 */
class AdvertisingUtils(
    var activity: Activity,
    private val advertisingConfig: AdvertisingConfig,
    private val utilsManager: UtilsManager
) {

    private val activityLifecycleCallbacks: Application.ActivityLifecycleCallbacks
    private val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(activity)
    private lateinit var consentForm: ConsentForm
    private val mapAdvertisingActivityEvent: MutableList<AdvertisingActivityEvent> = ArrayList()
    /**
     * Set only when a loaded form finds consent already OBTAINED; after that checkUMP skips the
     * UMP round trip.
     */
    private var status = false

    /**
     * Calls actionCallBack after consent is obtained or the form fails to load. Statuses other
     * than REQUIRED and OBTAINED never call it.
     */
    private fun loadForm(actionCallBack: () -> Unit) {
        UserMessagingPlatform.loadConsentForm(activity,
            UserMessagingPlatform.OnConsentFormLoadSuccessListener { consentForm: ConsentForm ->
                Log.d(AdvertisingManager.LOG_TAG, "AdvertisingUtils loadForm OnConsentFormLoadSuccessListener check:${consentInformation.consentStatus}")
                this.consentForm = consentForm
                if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                    this.consentForm.show(activity, ConsentForm.OnConsentFormDismissedListener {
                        if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
                            // Consent granted through the form does not set status, so the next
                            // checkUMP goes through UMP again.
                            actionCallBack()
                        } else {
                            // Dismissed without consent, so the form is loaded and shown again;
                            // this repeats until the status becomes OBTAINED.
                            loadForm(actionCallBack)
                        }
                    })
                } else if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
                    status = true
                    actionCallBack()
                }
            },
            UserMessagingPlatform.OnConsentFormLoadFailureListener { formError: FormError? ->
                Log.d(AdvertisingManager.LOG_TAG, "AdvertisingUtils loadForm OnConsentFormLoadFailureListener")
                // A form load error does not block ads; the callback still runs.
                actionCallBack()
            }
        )
    }

    fun addAdvertisingActivityEventListener(listener: AdvertisingActivityEvent) {
        mapAdvertisingActivityEvent.add(listener)
    }

    /**
     * Runs actionCallBack once consent handling has finished or failed. It is asynchronous unless
     * status is already true.
     */
    fun checkUMP(actionCallBack: () -> Unit) {
        if (status) {
            actionCallBack()
            return
        }
        val params: ConsentRequestParameters
        val builder: ConsentRequestParameters.Builder = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false)
        // Debug settings apply only when test device ids are enabled. An empty or unrecognized
        // geography string leaves UMP's default.
        if (advertisingConfig.getTestDeviceIdsEnabled()) {
            val settings: ConsentDebugSettings.Builder = ConsentDebugSettings.Builder(activity)
                .addTestDeviceHashedId(utilsManager.getDeviceHashedId())
            val debugGeography = advertisingConfig.getAdmobDebugGeography()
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
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            ConsentInformation.OnConsentInfoUpdateSuccessListener {
                loadForm(actionCallBack)
            },
            ConsentInformation.OnConsentInfoUpdateFailureListener {
                // An update failure also continues to the callback, so network errors never hold
                // ads back.
                actionCallBack()
            })
    }


    /**
     * Clears UMP's stored consent and status, so the next checkUMP goes through the consent flow.
     */
    fun reset() {
        consentInformation.reset()
        status = false
    }

    /**
     * Registered on the application so it sees every activity. It is never unregistered, so it
     * lives as long as the process.
     */
    init {
        activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity1: Activity, savedInstanceState: Bundle?) {
                // Keeps activity pointing at the latest created, started or resumed one, so
                // consent forms show on the current screen.
                activity = activity1
            }

            override fun onActivityDestroyed(activity1: Activity) {}
            // Listeners are notified for every activity in the app, not only the one passed to the
            // constructor.
            override fun onActivityPaused(activity1: Activity) {
                for (event in mapAdvertisingActivityEvent) {
                    event.onPause()
                }
            }

            override fun onActivityResumed(activity1: Activity) {
                activity = activity1
                for (event in mapAdvertisingActivityEvent) {
                    event.onResume()
                }
            }

            override fun onActivitySaveInstanceState(activity1: Activity, outState: Bundle) {}
            override fun onActivityStarted(activity1: Activity) {
                activity = activity1
                for (event in mapAdvertisingActivityEvent) {
                    event.onStart()
                }
            }

            override fun onActivityStopped(activity1: Activity) {}
        }
        activity.application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }
}
