package com.fensavik.billing.di.module

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.fensavik.api.ApiManager
import com.fensavik.authorize.AuthorizeManager
import com.fensavik.base.BaseManager
import com.fensavik.base.Storage
import com.fensavik.base.internal.StoreType
import com.fensavik.billing.internal.BillingConfig
import com.fensavik.billing.listeners.BillingResultListener
import com.fensavik.utils.UtilsManager

/**
 * What the game hands the billing graph: its activity, the api, base and authorize managers, the
 * listener of billing results and the store the game was installed from.
 */
class BillingModule(
        private val currentActivity: AppCompatActivity,
        private val apiManager: ApiManager?,
        private val baseManager: BaseManager?,
        private val authorizeManager: AuthorizeManager?,
        private val billingResultListener: BillingResultListener?,
        private val storeType: StoreType
) {

    /**
     * Can be null; consumers get it unchanged.
     */
    fun getApiManager() = apiManager
    fun getBaseManager() = baseManager
    fun getAuthorizeManager() = authorizeManager
    fun getBillingResultListener() = billingResultListener
    fun getStoreType() = storeType
    /**
     * The activity itself; unlike getContext, holders of it keep the activity alive.
     */
    fun getAppCompatActivity() = currentActivity

    /**
     * Application context rather than the activity, so holders of it do not keep the activity
     * alive.
     */
    fun getContext(): Context = currentActivity.applicationContext

    /**
     * A new Storage on every call; sharing one is up to the graph's scoping.
     */
    fun getStorage() = Storage(currentActivity.applicationContext)

    /**
     * A new UtilsManager on every call, built on the application context.
     */
    fun getUtilsManager() = UtilsManager(currentActivity.applicationContext)

    /**
     * A new BillingConfig per call, reading the remote config when a BaseManager was given.
     */
    fun getBillingConfig() = BillingConfig(baseManager?.configManager)
}
