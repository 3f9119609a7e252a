package com.fensavik.example

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fensavik.api.ApiManager
import com.fensavik.base.BaseManager
import com.fensavik.base.config.ConfigResultListener
import com.fensavik.base.interfaces.SkinManagerLoadResultListener

/**
 * The example game: it builds the ApiManager and the BaseManager, and once the remote config has
 * come it reads it, tracks an event and loads its skin, printing what came back.
 */
class GameActivity : AppCompatActivity(), ConfigResultListener, SkinManagerLoadResultListener {

    lateinit var baseManager: BaseManager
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
    }

    override fun netConfigResult(e: Exception?) {
        print("remote config: ${e ?: "downloaded"}")
        print("client id: ${baseManager.configManager.clientId}, skin: ${baseManager.baseConfig.getAppSkinName()}")
        baseManager.analyticsTrack("example_level_up", mapOf("level" to 2))
        baseManager.loadSkin()
    }

    override fun onSkinLoadResult(skinColors: Map<String, String>?, error: Exception?) {
        print("skin colours: ${skinColors ?: error}")
    }

    private fun print(line: String) {
        printed += line
        println("example: $line")
    }
}
