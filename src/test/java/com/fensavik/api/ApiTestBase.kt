package com.fensavik.api

import com.fensavik.api.internal.dto.Token
import com.fensavik.api.results_listeners.AuthorizeResultListener
import com.fensavik.stubs.backend.StandInBackend
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Starts a stand-in backend for each test, points the api hosts at it and builds the ApiManager. */
@RunWith(RobolectricTestRunner::class)
abstract class ApiTestBase {
    @get:Rule
    val folder = TemporaryFolder()
    lateinit var backend: StandInBackend
    lateinit var api: ApiManager

    @Before
    fun startBackend() {
        backend = StandInBackend(folder.root).start()
        System.setProperty("com.fensavik.api.host", backend.url)
        // The tests expect "device-1" as the device id and start with the request log off.
        api = ApiManager.Builder().build().apply { setDeviceId("device-1"); setLogApiEnabled(false) }
    }

    @After
    fun stopBackend() {
        System.clearProperty("com.fensavik.api.host")
        backend.stop()
    }

    fun file(name: String, text: String) = File(folder.root, name).apply { parentFile!!.mkdirs(); writeText(text) }

    internal fun authorize(call: (AuthorizeResultListener) -> Unit) =
        await<Pair<Token?, Exception?>> { done -> call(AuthorizeResultListener { t, e -> done(t to e) }) }

    internal fun guest() = authorize { api.guestSignIn(it) }.first!!

    /**
     * Gives "Bearer <access token>", the form the calls taking a header expect.
     */
    internal val Token.header get() = "$token_type $access_token"

    /**
     * Runs [call] and waits for the answer it hands to its callback. Retrofit answers on the OkHttp
     * thread here (it posts to the main looper only on Dalvik); the main looper is idled meanwhile in
     * case an answer is posted there.
     */
    fun <T> await(call: ((T) -> Unit) -> Unit): T {
        val latch = CountDownLatch(1)
        // Holds the answer even when it is null; the latch tells a null answer from none.
        val result = arrayOfNulls<Any>(1)
        call { result[0] = it; latch.countDown() }
        val end = System.currentTimeMillis() + 30_000
        // Checks every 5 ms, idling the main looper in between; after 30 s, about 6000 rounds, it
        // fails.
        while (!latch.await(5, TimeUnit.MILLISECONDS)) {
            ShadowLooper.idleMainLooper()
            check(System.currentTimeMillis() < end) { "no answer from the listener" }
        }
        // Unchecked: a wrong T fails only where the caller uses the value.
        @Suppress("UNCHECKED_CAST")
        return result[0] as T
    }
}
