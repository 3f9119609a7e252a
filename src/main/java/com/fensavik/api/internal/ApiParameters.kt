/*
 * Mutable settings with defaults; ApiServiceCreator reads versionSDK into the SDK-Version header
 * and logApiEnabled to switch HTTP logging.
 */
package com.fensavik.api.internal

internal data class ApiParameters @JvmOverloads constructor(
    var devMode: Boolean = false,
    var billingTest: Boolean = false,

    var clientId: String = "0",
    var deviceId: String = "0",

    var locale: String = "",

    var logApiEnabled: Boolean = true,

    var versionSDK: String = "0.0.0",
    var deviceName: String = "",
    var versionOS: String = ""
)
