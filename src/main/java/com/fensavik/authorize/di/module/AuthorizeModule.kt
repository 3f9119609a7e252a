/*
 * Holds the activity, managers, listeners and store type passed in at construction and hands them
 * out through getters. Most other getters build a new helper on every call: Storage and
 * UtilsManager from the activity's application context, and InternalConfig and BaseConfig from the
 * config manager reached through baseManager. The only mutable state is the dialog slot array,
 * which is returned by reference so that every holder sees the same entries.
 */
package com.fensavik.authorize.di.module

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.fensavik.api.ApiManager
import com.fensavik.authorize.AuthorizeListener
import com.fensavik.authorize.dialogs.DialogType
import com.fensavik.authorize.firebase.FirebaseCallbackListeners
import com.fensavik.authorize.firebase.database.FirebaseDatabaseUtils
import com.fensavik.authorize.firebase.database.listeners.InitDatabaseResultListener
import com.fensavik.authorize.social_networks.SocialNetworkConfig
import com.fensavik.base.BaseConfig
import com.fensavik.base.BaseManager
import com.fensavik.base.Storage
import com.fensavik.base.config.ConfigManager
import com.fensavik.base.internal.InternalConfig
import com.fensavik.base.internal.StoreType
import com.fensavik.utils.UtilsManager

class AuthorizeModule(
        private val currentActivity: AppCompatActivity,
        private val apiManager: ApiManager?,
        private val baseManager: BaseManager?,
        private val initDatabaseResultListener: InitDatabaseResultListener?,
        private val firebaseCallbackListeners: FirebaseCallbackListeners?,
        private val authorizeListener: AuthorizeListener?,
        private val storeType: StoreType
) {

    /**
     * One slot per DialogType, indexed by ordinal, all null at first; getAllDialogFragments
     * returns this same array instance, not a copy.
     */
    private var dialogFragments = arrayOfNulls<DialogFragment?>(DialogType.values().size)

    fun getApiManager() = apiManager
    fun getBaseManager() = baseManager
    fun getAuthorizeListener() = authorizeListener
    fun getFirebaseCallbackListeners() = firebaseCallbackListeners
    fun getInitDatabaseResultListener() = initDatabaseResultListener
    fun getStoreType() = storeType
    fun getAppCompatActivity() = currentActivity

    /**
     * Yields "0" whenever the chain gives null, that is when baseManager, its configManager or the
     * clientId is null.
     */
    fun getClientId(): String = getConfigManager()?.clientId ?: "0"

    /**
     * A new Storage is created on each call, built on the application context rather than the
     * activity.
     */
    fun getStorage() = Storage(currentActivity.applicationContext)

    fun getConfigManager(): ConfigManager? = baseManager?.configManager

    fun getInternalConfig() = InternalConfig(getConfigManager())

    fun getAllDialogFragments() = dialogFragments

    fun getUtilsManager() = UtilsManager(currentActivity.applicationContext)
    /**
     * Builds a fresh UtilsManager on every call only to read the device id.
     */
    fun getDeviceId() = getUtilsManager().getDeviceId()

    fun getBaseConfig() = BaseConfig(getConfigManager())

    /**
     * Takes the nullable baseManager itself, not the config manager as the two config getters
     * above do.
     */
    fun getSocialNetworkConfig() = SocialNetworkConfig(baseManager)

    fun getFirebaseDatabaseUtils() = FirebaseDatabaseUtils()

    /**
     * Returns the application context, not the activity, so it stays the same if the activity is
     * recreated.
     */
    fun getContext(): Context = currentActivity.applicationContext
}
