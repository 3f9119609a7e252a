/*
 * Hand-written factory that wires SDK components from one activity and the listeners it was given.
 * Most getters build a fresh object on every call, so two ConfigManager or CrashReportManager
 * requests never share a ConfigData, Storage or downloader. Storage, MetaMatcher, AnalyticsBuffer
 * and ConfigData get the application context, while ConfigDownloader and the UtilsManager passed
 * to ConfigManager and CrashReportManager get the activity itself. The only state held is the
 * dialog fragment array, which is returned as the same instance each time.
 */
package com.fensavik.base.di.modules

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.fensavik.api.ApiManager
import com.fensavik.base.BaseListener
import com.fensavik.base.Storage
import com.fensavik.base.analytics.utils.AnalyticsBuffer
import com.fensavik.base.config.ConfigManager
import com.fensavik.base.config.ConfigResultListener
import com.fensavik.base.config.internal.ConfigData
import com.fensavik.base.config.internal.FirebaseConfig
import com.fensavik.base.config.internal.MetaMatcher
import com.fensavik.base.config.network.ConfigDownloader
import com.fensavik.base.dialogs.DialogType
import com.fensavik.base.interfaces.SkinManagerLoadResultListener
import com.fensavik.base.internal.StoreType
import com.fensavik.base.report.CrashReportManager
import com.fensavik.base.report.ReportConfig
import com.fensavik.utils.UtilsManager

internal class BaseModule(
    private val currentActivity: AppCompatActivity,
    val apiManager: ApiManager?,
    private val resultListener: ConfigResultListener?,
    val baseListener: BaseListener?,
    val skinManagerLoadResultListener: SkinManagerLoadResultListener?,
    val storeType: StoreType
) {

    fun getActivity(): AppCompatActivity {
        return currentActivity
    }

    fun getConfigResultListener(): ConfigResultListener? {
        return resultListener
    }

    fun getAnalyticsBuffer(): AnalyticsBuffer {
        val context = currentActivity.applicationContext
        val storage = getStorage(context)
        return AnalyticsBuffer(storage)
    }

    fun getConfigData(): ConfigData {
        val context = currentActivity.applicationContext
        val storage = getStorage(context)
        return ConfigData(storage)
    }

    fun getConfigDownLoader(): ConfigDownloader {
        return ConfigDownloader(UtilsManager(currentActivity), apiManager)
    }

    /**
     * Pulls every collaborator from this module's own getters, so each ConfigManager gets new
     * instances of all of them; only resultListener and apiManager are passed through unchanged.
     */
    fun getConfigManager(): ConfigManager {
        return ConfigManager(
            resultListener,
            getConfigDownLoader(),
            getUtils(currentActivity),
            getMetaMatcher(),
            getConfigData(),
            getFirebaseConfig(),
            apiManager
        )
    }

    /**
     * Builds its own ConfigManager for ReportConfig, since this module keeps no ConfigManager to
     * hand over.
     */
    fun getCrashReportManager(): CrashReportManager {
        return CrashReportManager(
            currentActivity,
            ReportConfig(
                getConfigManager()
            ),
            getUtils(currentActivity)
        )
    }

    fun getFirebaseConfig(): FirebaseConfig {
        return FirebaseConfig()
    }

    fun getFragmentManager(): FragmentManager {
        return currentActivity.supportFragmentManager
    }

    fun getMetaMatcher(): MetaMatcher {
        val context = currentActivity.applicationContext
        return MetaMatcher(context)
    }

    fun getStorage(appContext: Context): Storage {
        return Storage(appContext)
    }

    fun getUtils(appContext: Context): UtilsManager {
        return UtilsManager(appContext)
    }

    fun getAllDialogFragments(): Array<DialogFragment?> {
        return dialogFragments
    }

    /**
     * One slot per DialogType, indexed by ordinal and initially all null; handed out by reference,
     * so writes through the returned array are seen by every caller.
     */
    private var dialogFragments = arrayOfNulls<DialogFragment>(DialogType.values().size)
}
