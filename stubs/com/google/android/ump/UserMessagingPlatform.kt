// Stand-in for Google's User Messaging Platform (UMP), the consent SDK that AdvertisingUtils calls:
// no registry serves it and its service can't be reached here. The consent status is the one the
// test or the example sets in UserMessagingPlatform; a form, when shown, sets the status to
// formAnswer (the user's choice) and is dismissed. It does nothing else.
package com.google.android.ump

import android.app.Activity
import android.content.Context

object UserMessagingPlatform {
    /** The consent status the service reports. */
    @JvmStatic var consentStatus = ConsentInformation.ConsentStatus.NOT_REQUIRED
    /** The status the user leaves a shown form with. */
    @JvmStatic var formAnswer = ConsentInformation.ConsentStatus.OBTAINED
    /** When set, a form fails to load with it. */
    @JvmStatic var formError: FormError? = null

    private val information = ConsentInformation()

    @JvmStatic fun getConsentInformation(context: Context) = information

    /** A form is there to load only while consent is required or obtained. */
    @JvmStatic fun loadConsentForm(context: Context, success: OnConsentFormLoadSuccessListener, failure: OnConsentFormLoadFailureListener) {
        val available = consentStatus == ConsentInformation.ConsentStatus.REQUIRED ||
            consentStatus == ConsentInformation.ConsentStatus.OBTAINED
        val error = formError ?: if (available) null else FormError(1, "No available form")
        if (error == null) success.onConsentFormLoadSuccess(ConsentForm()) else failure.onConsentFormLoadFailure(error)
    }

    fun interface OnConsentFormLoadSuccessListener { fun onConsentFormLoadSuccess(form: ConsentForm) }
    fun interface OnConsentFormLoadFailureListener { fun onConsentFormLoadFailure(error: FormError?) }
}

class ConsentInformation internal constructor() {
    val consentStatus get() = UserMessagingPlatform.consentStatus

    /**
     * Always succeeds at once and never calls failure; the real one asks the service and may fail.
     */
    fun requestConsentInfoUpdate(activity: Activity, params: ConsentRequestParameters,
                                 success: OnConsentInfoUpdateSuccessListener, failure: OnConsentInfoUpdateFailureListener) =
        success.onConsentInfoUpdateSuccess()

    fun reset() {
        UserMessagingPlatform.consentStatus = ConsentStatus.UNKNOWN
    }

    object ConsentStatus {
        const val UNKNOWN = 0
        const val NOT_REQUIRED = 1
        const val REQUIRED = 2
        const val OBTAINED = 3
    }

    fun interface OnConsentInfoUpdateSuccessListener { fun onConsentInfoUpdateSuccess() }
    fun interface OnConsentInfoUpdateFailureListener { fun onConsentInfoUpdateFailure(error: FormError?) }
}

class ConsentForm internal constructor() {
    fun show(activity: Activity, listener: OnConsentFormDismissedListener) {
        UserMessagingPlatform.consentStatus = UserMessagingPlatform.formAnswer
        listener.onConsentFormDismissed(null)
    }

    fun interface OnConsentFormDismissedListener { fun onConsentFormDismissed(error: FormError?) }
}

class FormError(val errorCode: Int, val message: String)

class ConsentRequestParameters private constructor() {
    class Builder {
        /**
         * Ignored here, as are the debug settings; the real SDK applies both.
         */
        fun setTagForUnderAgeOfConsent(underAge: Boolean) = this
        fun setConsentDebugSettings(settings: ConsentDebugSettings) = this
        fun build() = ConsentRequestParameters()
    }
}

class ConsentDebugSettings private constructor() {
    class Builder(context: Context) {
        fun addTestDeviceHashedId(id: String) = this
        fun setDebugGeography(geography: Int) = this
        fun build() = ConsentDebugSettings()
    }

    object DebugGeography {
        const val DEBUG_GEOGRAPHY_DISABLED = 0
        const val DEBUG_GEOGRAPHY_EEA = 1
        const val DEBUG_GEOGRAPHY_NOT_EEA = 2
    }
}
