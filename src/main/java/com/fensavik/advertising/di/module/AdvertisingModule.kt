/*
 * Holds the activity, an optional base manager and an optional advertising listener, and hands
 * them out through getters. The config manager is read through the base manager, so it is null
 * whenever no base manager was given.
 */
package com.fensavik.advertising.di.module

import android.app.Activity
import android.content.Context

import com.fensavik.advertising.interfaces.AdvertisingListener
import com.fensavik.base.BaseManager
import com.fensavik.base.Storage
import com.fensavik.base.config.ConfigManager
import com.fensavik.utils.UtilsManager

class AdvertisingModule(private val activity : Activity, private val baseManager: BaseManager?,
                        private val listener : AdvertisingListener?) {

    fun getContext() : Context {
        return activity.applicationContext
    }

    fun getActivity() : Activity{
        return activity
    }

    fun getBaseManager() : BaseManager? {
        return baseManager
    }

    fun getAdvertisingListener() : AdvertisingListener? {
        return listener
    }

    /**
     * A new UtilsManager is built on every call; getStorage likewise builds a new Storage each
     * time.
     */
    fun getUtilsManager(): UtilsManager {
         return UtilsManager(activity)
    }

    fun getConfigManager() : ConfigManager? {
        return baseManager?.configManager
    }

    fun getStorage() : Storage {
        return Storage(activity.applicationContext)
    }
}
