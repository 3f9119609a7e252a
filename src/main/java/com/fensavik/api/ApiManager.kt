/*
 * Single entry point to the API layer, built by Builder through a Dagger component. Setters write
 * request settings into the injected ApiParameters object. Every other method hands its arguments
 * unchanged to one of six executors: auth, analytics, billing, config download, data or skin
 * colors. Except for track, these methods return nothing, so their results reach the caller only
 * through the listener passed in.
 */
package com.fensavik.api

import com.fensavik.api.internal.ApiParameters
import com.fensavik.api.internal.di.ApiModule
import com.fensavik.api.internal.di.DaggerApiComponent
import com.fensavik.api.internal.executors.AnalyticsExecutor
import com.fensavik.api.internal.executors.AuthExecutor
import com.fensavik.api.internal.executors.BillingExecutor
import com.fensavik.api.internal.executors.ConfigDownloader
import com.fensavik.api.internal.executors.DataExecutor
import com.fensavik.api.internal.executors.SkinColorsExecutor
import com.fensavik.api.results_listeners.AccountResultListener
import com.fensavik.api.results_listeners.AnalyticsResultListener
import com.fensavik.api.results_listeners.AuthorizeResultListener
import com.fensavik.api.results_listeners.CheckPurchaseResultListener
import com.fensavik.api.results_listeners.CheckTokenResultListener
import com.fensavik.api.results_listeners.ConfigDownloadListener
import com.fensavik.api.results_listeners.DeleteAccountResultListener
import com.fensavik.api.results_listeners.DeleteCharacterResultListener
import com.fensavik.api.results_listeners.GeoDataResultListener
import com.fensavik.api.results_listeners.InternalOrderCheckPurchaseResultListener
import com.fensavik.api.results_listeners.InternalOrderGetTokenForPurchaseResultListener
import com.fensavik.api.results_listeners.InternalOrderSendTokenPurchaseResultListener
import com.fensavik.api.results_listeners.LogoutResultListener
import com.fensavik.api.results_listeners.SendUserLogResultListener
import com.fensavik.api.results_listeners.SkinColorsLoadResultListener
import com.fensavik.api.results_listeners.StoreItemsResultListener
import com.fensavik.api.results_listeners.SubmitResultListener

/**
 * The constructor is internal, so code outside this module gets an instance through Builder, which
 * lets Dagger supply the parameters and executors.
 */
class ApiManager internal constructor(
    private val parameters: ApiParameters,
    private val configDownloader: ConfigDownloader,
    private val authExecutor: AuthExecutor,
    private val analyticsExecutor: AnalyticsExecutor,
    private val billingExecutor: BillingExecutor,
    private val dataExecutor: DataExecutor,
    private val skinColorsExecutor: SkinColorsExecutor
) {

    companion object {
        /**
         * Declared const, so it is a compile-time constant that callers can use as a log tag
         * without an instance.
         */
        const val LOG_TAG = "101XP Api"
    }

    /**
     * Written unconditionally, like setLocale; the other setters first compare with the stored
     * value.
     */
    fun setDeviceId(deviceId: String) {
        parameters.deviceId = deviceId
    }

    /**
     * A null clientId leaves the stored value unchanged: after setClientId("a") then
     * setClientId(null), clientId is still "a".
     */
    fun setClientId(clientId: String?) {
        clientId?.let {
            parameters.clientId = clientId
        }
    }

    fun setDeviceName(deviceName: String) {
        // The comparison only skips writing a value that is already stored; it never rejects or
        // transforms the new value.
        if (parameters.deviceName != deviceName) {
            parameters.deviceName = deviceName
        }
    }

    fun setLocale(locale: String) {
        parameters.locale = locale
    }

    fun setVersionSDK(version: String) {
        if (parameters.versionSDK != version) {
            parameters.versionSDK = version
        }
    }

    fun setVersionOS(versionOS: String) {
        if (parameters.versionOS != versionOS) {
            parameters.versionOS = versionOS
        }
    }

    fun setDevMode(devMode: Boolean) {
        if (parameters.devMode != devMode) {
            parameters.devMode = devMode
        }
    }

    fun setBillingTest(billingTest: Boolean) {
        if (parameters.billingTest != billingTest) {
            parameters.billingTest = billingTest
        }
    }

    /**
     * This class only stores the flag and reads it nowhere else.
     */
    fun setLogApiEnabled(enabled: Boolean) {
        if (parameters.logApiEnabled != enabled) {
            parameters.logApiEnabled = enabled
        }
    }

    /*** AUTH ***/
    fun checkToken(
        accessToken: String,
        listener: CheckTokenResultListener
    ) {
        // Each auth method passes its arguments in the same order to the method of the same name
        // on authExecutor.
        authExecutor.checkToken(accessToken, listener)
    }

    fun signIn(
        userName: String,
        password: String,
        listener: AuthorizeResultListener
    ) {
        authExecutor.signIn(userName, password, listener)
    }

    fun changeFlashToken(flashToken: String, listener: AuthorizeResultListener) {
        authExecutor.changeFlashToken(flashToken, listener)
    }

    fun logout(accessToken: String, listener: LogoutResultListener) {
        authExecutor.logout(accessToken, listener)
    }

    fun guestSignIn(listener: AuthorizeResultListener) {
        authExecutor.guestSignIn(listener)
    }

    /**
     * The listener defaults to null, so callers may send the request without asking for its
     * result; the null is passed on as is.
     */
    fun deleteCharacter(accessToken: String, listener: DeleteCharacterResultListener? = null) {
        authExecutor.deleteCharacter(accessToken, listener)
    }

    fun deleteAccount(accessToken: String, listener: DeleteAccountResultListener? = null) {
        authExecutor.deleteAccount(accessToken, listener)
    }

    /**
     * Unlike the other auth calls, the access token here may be null, and the null is forwarded
     * unchanged.
     */
    fun sendUserLog(accessToken: String?, pathToFile: String, listener: SendUserLogResultListener? = null) {
        authExecutor.sendUserLog(accessToken, pathToFile, listener)
    }

    /**
     * The isBinding flag is passed through as given; this class does not interpret it.
     */
    fun socialAuth(
        provider: String,
        token: String,
        isBinding: Boolean,
        listener: AuthorizeResultListener
    ) {
        authExecutor.socialAuth(provider, token, isBinding, listener)
    }

    fun getAccountInfo(accessToken: String, listener: AccountResultListener) {
        authExecutor.getAccountInfo(accessToken, listener)
    }

    /*** ANALYTICS ***/
    fun track(event: String, projectId: String, params: Map<String, Any?>?, listener: AnalyticsResultListener? = null)=
        analyticsExecutor.track(event, projectId, params, listener)

    /*** BILLING ***/
    fun getStoreItems(packageName: String, listener: StoreItemsResultListener) {
        billingExecutor.getStoreItems(packageName, listener)
    }

    fun submitPurchase(
        provider: String,
        productId: String,
        packageName: String,
        token: String,
        itemType: String,
        properties: Map<String, String>,
        listener: SubmitResultListener
    ) {
        // The properties map is forwarded as given, together with the six string arguments in
        // declaration order.
        billingExecutor.submitPurchase(provider, productId, packageName, token, itemType, properties, listener)
    }

    fun checkPurchase(token: String, listener: CheckPurchaseResultListener) {
        billingExecutor.checkPurchase(token, listener)
    }

    fun checkMobilePurchase(
        itemName: String,
        webStoreProjectName: String,
        userGameId: String,
        accessToken: String,
        listener: CheckPurchaseResultListener
    ) {
        // All four identifiers are plain strings, so swapping two arguments here would still
        // compile yet send the wrong values.
        billingExecutor.checkMobilePurchase(itemName, webStoreProjectName, userGameId, accessToken, listener)
    }

    fun checkInternalOrderPurchase(accessToken: String, orderId: Long, listener: InternalOrderCheckPurchaseResultListener) {
        // The order id travels as a Long alongside the access token; nothing is checked here.
        billingExecutor.checkInternalOrderPurchase(accessToken, orderId, listener)
    }

    fun getInternalOrderTokenForPurchase(
        productId: String, chronoCoins: Long, itemTitle: String,
        itemDescription: String, serverId: String, accessToken: String, packageName: String,
        source: String, properties: Map<String, String>,
        listener: InternalOrderGetTokenForPurchaseResultListener
    ) {
        // Arguments are positional and most are strings, so this list must stay in the executor's
        // parameter order; chronoCoins is the only Long.
        billingExecutor.getInternalOrderTokenForPurchase(
            productId,
            chronoCoins,
            itemTitle,
            itemDescription,
            serverId,
            accessToken,
            packageName,
            source,
            properties,
            listener
        )
    }

    fun sendTokenForInternalOrderPurchase(
        productId: String, chronoCoins: Long, itemTitle: String,
        itemDescription: String, serverId: String, accessToken: String, packageName: String,
        source: String, paymentToken: String, properties: Map<String, String>,
        listener: InternalOrderSendTokenPurchaseResultListener
    ) {
        // Takes the same arguments as the token request plus paymentToken, which sits between
        // source and properties, and keeps that order.
        billingExecutor.sendTokenForInternalOrderPurchase(
            productId,
            chronoCoins,
            itemTitle,
            itemDescription,
            serverId,
            accessToken,
            packageName,
            source,
            paymentToken,
            properties,
            listener
        )
    }

    /*** DOWNLOAD CONFIG ***/
    fun downloadConfig(
        configFileName: String,
        configResultListener: ConfigDownloadListener
    ) {
        // The file name and listener go straight to configDownloader; this class adds no caching
        // or validation.
        configDownloader.downloadConfig(configFileName, configResultListener)
    }

    fun geoIp(listener: GeoDataResultListener) {
        // Needs nothing but a listener; any request data comes from the executor.
        dataExecutor.geoIp(listener)
    }

    /*** SKIN COLORS ***/
    fun downloadSkinsNames(url: String, fileName: String, resultListener: SkinColorsLoadResultListener) {
        // Both skin-color downloads report through the same SkinColorsLoadResultListener type.
        skinColorsExecutor.downloadSkinsNames(url, fileName, resultListener)
    }

    fun downloadSkinColors(skinName: String, styleFile: String, resultListener: SkinColorsLoadResultListener) {
        // The skin name and style file are forwarded unchanged; whatever they resolve to is left
        // to skinColorsExecutor.
        skinColorsExecutor.downloadSkinColors(skinName, styleFile, resultListener)
    }

    class Builder {
        /**
         * Each build() call creates a new component with a fresh ApiModule and returns that
         * component's apiManager.
         */
        fun build()= DaggerApiComponent.builder().apiModule(ApiModule()).build().apiManager
    }
}
