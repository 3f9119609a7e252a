/*
 * Returns the application-wide context owned by the given activity rather than the activity.
 */
package com.fensavik.base.di.modules

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

internal class ContextModule {

    fun getAppContext(activity: AppCompatActivity): Context {
        return activity.applicationContext
    }
}
