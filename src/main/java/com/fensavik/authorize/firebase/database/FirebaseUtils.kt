package com.fensavik.authorize.firebase.database

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.InstallationTokenResult

/**
 * The push token through firebase-installations. Without a Firebase app (no google-services
 * values) the listener gets the failure as a failed task.
 */
class FirebaseUtils {
    fun saveToken(listener: OnCompleteListener<InstallationTokenResult>) {
        // getInstance throws when no Firebase app is set up. The throwable is wrapped in a failed
        // task, so the listener is still called once.
        runCatching { FirebaseInstallations.getInstance().getToken(false) }
            .getOrElse { Tasks.forException(Exception(it)) }
            .addOnCompleteListener(listener)
    }
}
