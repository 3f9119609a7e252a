package com.fensavik.authorize.dialogs.fragments;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.fensavik.authorize.dialogs.DialogsUtilsKt;

/**
 * Body for lambda_2. It themes lambda_1, so it draws the same progress dialog inside SdkTheme.
 */
final class ComposableSingletons$ProgressDialogFragmentKt$2 implements Function2 {
    public static final ComposableSingletons$ProgressDialogFragmentKt$2 INSTANCE = new ComposableSingletons$ProgressDialogFragmentKt$2();

    ComposableSingletons$ProgressDialogFragmentKt$2() {
        super();
    }

    public final void invoke(Composer $composer, int $changed) {
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(426442611, $changed, -1, "com.fensavik.authorize.dialogs.fragments.ComposableSingletons$ProgressDialogFragmentKt.lambda-2.<anonymous> (ProgressDialogFragment.kt:21)");
            }
            // Reads lambda_1 only when invoked, after class init has finished, so lambda_1 is
            // already set by then.
            DialogsUtilsKt.SdkTheme(
                    ComposableSingletons$ProgressDialogFragmentKt.INSTANCE.getLambda_1$authorization_release(),
                    $composer,
                    6
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }


    }

    /**
     * Untyped bridge. The change argument must be a Number, or the cast throws.
     */
    public Object invoke(Object composer, Object changed) {
        this.invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
