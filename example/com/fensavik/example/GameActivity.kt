package com.fensavik.example

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fensavik.advertising.AdvertisingManager
import com.fensavik.advertising.interfaces.AdvertisingListener
import com.fensavik.api.ApiManager
import com.fensavik.base.BaseManager
import com.fensavik.base.config.ConfigResultListener
import com.fensavik.base.interfaces.SkinManagerLoadResultListener

/**
 * The example game: it builds the ApiManager, the BaseManager and the AdvertisingManager, and once
 * the remote config has come it reads it, tracks an event, loads its skin and loads and shows an
 * interstitial ad, printing what came back.
 */
class GameActivity : AppCompatActivity(), ConfigResultListener, SkinManagerLoadResultListener, AdvertisingListener {

    lateinit var baseManager: BaseManager
    lateinit var advertisingManager: AdvertisingManager
    val printed = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseManager = BaseManager.Builder(this)
            .setApiManager(ApiManager.Builder().build())
            .setConfigResultListener(this)
            .setSkinManagerLoadResultListener(this)
            .build()
        print("session number: ${baseManager.getSessionNumber()}")
        baseManager.saveSessionNumber(baseManager.getSessionNumber() + 1)
        advertisingManager = AdvertisingManager.Builder(this).setBaseManager(baseManager).setAdvertisingListener(this).build()
    }

    override fun netConfigResult(e: Exception?) {
        print("remote config: ${e ?: "downloaded"}")
        print("client id: ${baseManager.configManager.clientId}, skin: ${baseManager.baseConfig.getAppSkinName()}")
        baseManager.analyticsTrack("example_level_up", mapOf("level" to 2))
        baseManager.loadSkin()
        print("ads through ${advertisingManager.getCurrentAdvertisingName()}")
        advertisingManager.loadInterstitialAd(null)
    }

    override fun onAdLoaded(adType: String) {
        print("ad loaded: $adType")
        if (adType == AdvertisingListener.INTERSTITIAL) advertisingManager.showInterstitialAd()
    }

    override fun onAdFailed(adType: String, error: String?) = print("ad failed: $adType, $error")
    override fun onAdShown(adType: String) = print("ad shown: $adType")
    override fun onAdClosed(adType: String) = print("ad closed: $adType")
    override fun onAdRewarded(adType: String) = print("ad rewarded: $adType")

    override fun onSkinLoadResult(skinColors: Map<String, String>?, error: Exception?) {
        print("skin colours: ${skinColors ?: error}")
    }

    private fun print(line: String) {
        printed += line
        println("example: $line")
    }
}
