/*
 * Chains the SDK calls through the activity's own callbacks, so each step starts only when the one
 * before reports back. The config result starts analytics, skin loading, sign-in and the
 * interstitial load. A loaded interstitial is shown at once, the sign-in result starts the
 * Robokassa purchase and the order result starts the logout. Every report goes through print,
 * which keeps the line in printed and writes it to standard output. onCreate builds the managers
 * in dependency order, each taking the ApiManager or the managers built before it.
 */
package com.fensavik.example

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fensavik.advertising.AdvertisingManager
import com.fensavik.advertising.interfaces.AdvertisingListener
import com.fensavik.api.ApiManager
import com.fensavik.authorize.AuthorizeListener
import com.fensavik.authorize.AuthorizeManager
import com.fensavik.authorize.account.Account
import com.fensavik.authorize.social_networks.entities.FensaVikSocialFriend
import com.fensavik.authorize.token.FensaVikToken
import com.fensavik.base.BaseManager
import com.fensavik.base.config.ConfigResultListener
import com.fensavik.base.error.FensaVikError
import com.fensavik.base.interfaces.EventUpdateListener
import com.fensavik.base.interfaces.SkinManagerLoadResultListener
import com.fensavik.base.internal.StoreType
import com.fensavik.billing.BillingManager
import com.fensavik.billing.di.component.DaggerBillingComponent
import com.fensavik.billing.di.module.BillingModule
import com.fensavik.billing.internal.InternalOrderStatus
import com.fensavik.billing.listeners.BillingResultListener

/**
 * The example game: it builds the ApiManager, the BaseManager, the AuthorizeManager, the
 * AdvertisingManager and the BillingManager, and once the remote config has come it reads it, tracks
 * an event, loads its skin, loads and shows an interstitial ad, signs in (as a guest, as its config
 * says), buys an item through a Robokassa web payment, then logs out, printing what came back.
 */
class GameActivity : AppCompatActivity(), ConfigResultListener, SkinManagerLoadResultListener, AuthorizeListener,
    AdvertisingListener, BillingResultListener {

    /**
     * Assigned in onCreate; every callback below relies on that having run.
     */
    lateinit var baseManager: BaseManager
    lateinit var authorizeManager: AuthorizeManager
    lateinit var advertisingManager: AdvertisingManager
    lateinit var billingManager: BillingManager
    /**
     * ExampleRun waits for and matches exact lines in this list, so changing a message here
     * changes what the test finds.
     */
    val printed = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val apiManager = ApiManager.Builder().build()
        baseManager = BaseManager.Builder(this)
            .setApiManager(apiManager)
            .setConfigResultListener(this)
            .setSkinManagerLoadResultListener(this)
            .build()
        // Prints the stored number, then saves it plus one, so each launch reports the value the
        // previous launch left.
        print("session number: ${baseManager.getSessionNumber()}")
        baseManager.saveSessionNumber(baseManager.getSessionNumber() + 1)
        authorizeManager = AuthorizeManager.Builder(this)
            .setApiManager(apiManager)
            .setBaseManager(baseManager)
            .setAuthorizeListener(this)
            .build()
        advertisingManager = AdvertisingManager.Builder(this).setBaseManager(baseManager).setAdvertisingListener(this).build()
        // The billing module takes the activity, the three managers built above and the store
        // type, so authorizeManager must already exist here.
        billingManager = DaggerBillingComponent.builder()
            .billingModule(BillingModule(this, apiManager, baseManager, authorizeManager, this, StoreType.GOOGLE_PLAY))
            .build()
            .getBillingManager()
    }

    override fun netConfigResult(e: Exception?) {
        // e is null when the download succeeded, so the line reads downloaded. The steps below run
        // either way, on whatever config BaseManager holds then.
        print("remote config: ${e ?: "downloaded"}")
        print("client id: ${baseManager.configManager.clientId}, skin: ${baseManager.baseConfig.getAppSkinName()}")
        baseManager.analyticsTrack("example_level_up", mapOf("level" to 2))
        baseManager.loadSkin()
        authorizeManager.initializeData()
        // The result arrives in onAuthorizeResult, which starts the purchase.
        authorizeManager.authorize()
        print("ads through ${advertisingManager.getCurrentAdvertisingName()}")
        // A null id makes the network use the ad unit its config names; onAdLoaded then shows the
        // ad.
        advertisingManager.loadInterstitialAd(null)
    }

    override fun onAdLoaded(adType: String) {
        print("ad loaded: $adType")
        // Only interstitials are shown as soon as they load; other kinds are just printed.
        if (adType == AdvertisingListener.INTERSTITIAL) advertisingManager.showInterstitialAd()
    }

    override fun onAdFailed(adType: String, error: String?) = print("ad failed: $adType, $error")
    override fun onAdShown(adType: String) = print("ad shown: $adType")
    override fun onAdClosed(adType: String) = print("ad closed: $adType")
    override fun onAdRewarded(adType: String) = print("ad rewarded: $adType")

    override fun onSkinLoadResult(skinColors: Map<String, String>?, error: Exception?) {
        print("skin colours: ${skinColors ?: error}")
    }

    override fun onAuthorizeResult(token: FensaVikToken?, error: FensaVikError?) {
        print("signed in: ${error ?: "guest ${authorizeManager.isGuest()}, account ${authorizeManager.account}"}")
        // Runs whether sign-in succeeded or failed; the order's outcome comes back in
        // onInternalOrderResult.
        billingManager.purchaseRobokassa("gems_100", 100, "100 gems", "A pouch of 100 gems", "server-1")
    }

    override fun onInternalOrderResult(status: InternalOrderStatus, message: String) {
        print("robokassa order: $status ($message)")
        // Logout follows any order status, and its result is printed in logout().
        authorizeManager.logout()
    }

    override fun logout() {
        print("logged out: logged in ${authorizeManager.isLoggedIn()}, account ${authorizeManager.account}")
    }

    override fun onGetAccountResult(account: Account, error: FensaVikError?) {}
    override fun onGetSocialFriendsResult(friends: MutableList<FensaVikSocialFriend>?, error: FensaVikError?) {}
    override fun onInviteResult(error: FensaVikError?) {}
    override fun updateInfo() {}
    override fun onSendLogs(dialogName: String) {}
    override fun destroyEventListener() {}
    override fun addEventUpdateListener(listener: EventUpdateListener) {}
    override fun onShowProfile() {}

    /**
     * Inside this class it takes the place of Kotlin's top-level print, so every call above also
     * records the line.
     */
    private fun print(line: String) {
        printed += line
        println("example: $line")
    }
}
