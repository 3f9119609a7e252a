package com.fensavik.api

import com.fensavik.stubs.backend.StandInBackend
import org.json.JSONException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ApiErrorsTest : ApiTestBase() {

    @Test
    fun wrongPasswordCarriesTheServersErrorCode() {
        backend.addUser("ann", "secret")
        // The password differs from the registered one, so the listener gets a null token and an
        // error carrying the backend's wrong-credentials code.
        val (token, error) = authorize { api.signIn("ann", "wrong", it) }
        assertEquals(null, token)
        assertEquals("Sign in response unsuccessful errorCode:${StandInBackend.WRONG_CREDENTIALS}", error!!.message)
    }

    @Test
    fun rejectedStatusIsReported() {
        // No token named "unknown" was issued, so the backend answers 401 and the message quotes
        // that status.
        val error = await<Exception?> { done -> api.checkToken("Bearer unknown") { done(it) } }
        assertEquals("checkToken response unsuccessful code: 401", error!!.message)
    }

    @Test
    fun emptyBodyIsReported() {
        file("empty_android_params", "")
        val error = await<Exception?> { done -> api.downloadConfig("empty_android_params") { _, e -> done(e) } }
        assertEquals("Config download response body is null, unknown error", error!!.message)
    }

    @Test
    fun aBodyThatIsNotJsonIsReported() {
        file("text_android_params", "maintenance")
        val error = await<Exception?> { done -> api.downloadConfig("text_android_params") { _, e -> done(e) } }
        assertTrue(error is JSONException)
        file("ui/dark/uirate_android/colors.json", "maintenance")
        val skinError = await<Exception?> { done -> api.downloadSkinColors("dark", "colors.json") { _, e -> done(e) } }
        assertTrue(skinError is JSONException)
    }
}
