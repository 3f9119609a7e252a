package com.fensavik.authorize.dialogs.fragments;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.fensavik.authorize.dialogs.compose.ProgressComposeKt;

/**
 * Stateless shared body for lambda_1. It only draws ProgressCompose.
 */
final class ComposableSingletons$ProgressDialogFragmentKt$1 implements Function2 {
    public static final ComposableSingletons$ProgressDialogFragmentKt$1 INSTANCE = new ComposableSingletons$ProgressDialogFragmentKt$1();

    ComposableSingletons$ProgressDialogFragmentKt$1() {
        super();
    }

    public final void invoke(Composer $composer, int $changed) {
        // Skips only when the low two bits equal 2 (no change) and the composer permits skipping.
        // Any other value runs the body.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2052338505, $changed, -1, "com.fensavik.authorize.dialogs.fragments.ComposableSingletons$ProgressDialogFragmentKt.lambda-1.<anonymous> (ProgressDialogFragment.kt:22)");
            }
            // Passes 0 as the change flags, so ProgressCompose may skip itself when nothing
            // changed.
            ProgressComposeKt.ProgressCompose($composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }


    }

    /**
     * Untyped bridge. The second argument must be a Number, or the cast throws.
     */
    public Object invoke(Object composer, Object changed) {
        this.invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
