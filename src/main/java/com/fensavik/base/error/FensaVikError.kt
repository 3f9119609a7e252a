/*
 * Normalises API and exception failures into errors with a code and message. Each secondary
 * constructor builds a JSON object with error_code and error_message and delegates to the
 * (jsonObject, type) constructor. That constructor parses the object back and logs non-exception
 * errors through the static BaseErrorService instance, and the exception constructors then send a
 * crash report. convertExceptionToError recovers codes from messages ending in an errorCode
 * marker.
 */
package com.fensavik.base.error

import org.json.JSONObject

// Struct for errors
@Suppress("LeakingThis", "JoinDeclarationAndAssignment")
class FensaVikError : BaseErrorFunc {

    var jsonObject: JSONObject? = null
    var type: BaseErrorType? = null
    var code: Int? = null
    var message: String? = null

    // For exception errors
    var exception: Exception? = null

    override val errorCode get() = code ?: 1105
    override val errorMessage get() = message ?: ""
    override val errorType: BaseErrorType get() = type ?: BaseErrorType.ERROR_API

    override fun toString(): String {
        return if (type == BaseErrorType.ERROR_EXCEPTION) "$type, $exception" else "Error code: $code, message: $message"
    }

    /**
     * The message is quoted by errorJson so the formatted string stays valid JSON.
     */
    constructor(exception: Exception) : this(
        jsonObject = JSONObject(errorJson(BaseErrorType.ERROR_EXCEPTION.ordinal, exception.message)),
        type = BaseErrorType.ERROR_EXCEPTION) {
        this.exception = exception
        // Reported only when a BaseErrorService has been created; otherwise the call is skipped.
        BaseErrorService.instance?.crashReportManager?.sendExceptionReport(exception)
    }

    /**
     * Wrapping the throwable gives a message equal to the throwable's toString; the stored
     * exception is a second, separate wrapper.
     */
    constructor(throwable: Throwable) : this(
        jsonObject = JSONObject(errorJson(BaseErrorType.ERROR_EXCEPTION.ordinal,
            Exception(throwable).message)),
        type = BaseErrorType.ERROR_EXCEPTION) {
        this.exception = Exception(throwable)
        BaseErrorService.instance?.crashReportManager?.sendExceptionReport(exception!!)
    }

    constructor(errorTypeValue: BaseErrorType) : this(
        jsonObject = JSONObject(errorJson(errorTypeValue.ordinal, BaseErrorTypified(errorTypeValue).errorMessage)),
        type = errorTypeValue)

    constructor(code: Int, message: String) : this(JSONObject(errorJson(code, message)))

    constructor(code: Int, message: String, errorTypeValue: BaseErrorType) : this(JSONObject(errorJson(code, message)), errorTypeValue)

    constructor(jsonObject: JSONObject) : this(jsonObject, BaseErrorType.ERROR_API)

    constructor(jsonObject: JSONObject?, type: BaseErrorType?) {
        this.jsonObject = jsonObject
        this.type = type

        if (jsonObject != null) {
            // Preset so that a JSON object lacking either key keeps this code and text.
            code = 1106
            message = "Wrong JSON Error format! See logs."
            try {
                // Message is read before code, so an object with error_message but no error_code
                // keeps the parsed message and code 1106.
                message = jsonObject.getString("error_message") ?: "Wrong JSON Error format! See logs."
                code = jsonObject.getInt("error_code")
            } catch (ignore: Throwable) {
            }
        } else {
            code = 1105
            message = "Unknown Error"
        }

        // Exception errors skip the log because their constructors send a crash report instead.
        if (this.type != BaseErrorType.ERROR_EXCEPTION) {
            BaseErrorService.instance?.crashReportManager?.sendLog("101XP BASE", message)
        }
    }

    companion object {

        const val API_ERROR_JSON = "{\"error_code\": %d, \"error_message\":\"%s\" }"
        const val CODE_INVALID_REFRESH_TOKEN = 11

        /**
         * quote wraps and escapes the text, keeping the JSON parseable for messages containing
         * quotes; a null message is stringified to null first.
         */
        private fun errorJson(code: Int, message: String?): String = String.format("{\"error_code\": %d, \"error_message\":%s }", code, JSONObject.quote(message.toString()))

        // Convert exceptions to FensaVikError
        @JvmOverloads
        fun convertExceptionToError(exception: Exception, type: BaseErrorType = BaseErrorType.ERROR_API): FensaVikError {
            try {
                var fensaVikError: FensaVikError? = null

                val exceptionMessage = exception.message
                if (exceptionMessage != null) {

                    // Example: "Bad token errorCode:11" gives markerIndex 9, codeText "11" (11 is
                    // the marker's length) and erMsg "Bad token".
                    val markerIndex = exceptionMessage.indexOf(" errorCode:")
                    if (markerIndex > -1) {
                        val codeText = exceptionMessage.substring(markerIndex+11)
                        if (codeText.isNotEmpty()) {
                            // A non-numeric suffix such as " 11" throws here and ends in the catch
                            // below.
                            val erCode = codeText.toInt()
                            val erMsg = exceptionMessage.substring(0, markerIndex)

                            fensaVikError = FensaVikError(erCode, erMsg, type)
                        }
                    }
                }

                if (fensaVikError == null) {
                    fensaVikError = FensaVikError(1105, "Unknown Error")
                }

                return fensaVikError
            } catch (error: Throwable) {
                return FensaVikError(1105, "Unknown Error e:$error")
            }
        }
    }
}
