package com.fensavik

import org.robolectric.shadows.ShadowLooper

/** Idles the main looper until [condition] holds; fails after [timeoutMillis]. */
fun waitFor(timeoutMillis: Long = 30_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        ShadowLooper.idleMainLooper()
        // The sleep lets other threads post work before the next idle.
        Thread.sleep(5)
    }
}
