/*
 * Compose and Context helpers for font-scale-independent text size, pixel-to-dp conversion, toasts
 * and a shared no-op lambda.
 */
package com.fensavik.base

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

private val nothingRun = {}

// Text size in sp that ignores the user's font scale
val Int.nonScaledSp: TextUnit
    /**
     * Dividing by font scale cancels it: 16 at scale 1.25 gives 12.8sp, drawn at the size 16sp has
     * at scale 1.
     */
    @Composable get() = (this / LocalDensity.current.fontScale).sp

fun getNothingRun() =
    nothingRun

/**
 * Treats the Int as pixels and converts with the current density.
 */
@Composable
fun Int.toDp(): Dp =
    LocalDensity.current.run { this@toDp.toDp() }

fun Context.toast(@StringRes res: Int) {
    toast(getString(res))
}

fun Context.toast(message: CharSequence) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
