package com.fensavik.authorize.dialogs.fragments;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.ComposableLambdaKt;

/**
 * Holds the shared composable lambdas. Each key passed in must stay unique and stable across
 * recompositions.
 */
public final class ComposableSingletons$ProgressDialogFragmentKt {
    public static final com.fensavik.authorize.dialogs.fragments.ComposableSingletons$ProgressDialogFragmentKt INSTANCE = new ComposableSingletons$ProgressDialogFragmentKt();
    /**
     * The key matches the one traced inside $1. Keep them equal if either changes.
     */
    private static Function2 lambda_1 = ComposableLambdaKt.composableLambdaInstance(
            -2052338505,
            false,
            ComposableSingletons$ProgressDialogFragmentKt$1.INSTANCE
    );
    /**
     * Declared after lambda_1, and the key matches the one traced in $2.
     */
    private static Function2 lambda_2 = ComposableLambdaKt.composableLambdaInstance(
            426442611,
            false,
            ComposableSingletons$ProgressDialogFragmentKt$2.INSTANCE
    );

    public final Function2 getLambda_1$authorization_release() {
        return lambda_1;
    }

    public final Function2 getLambda_2$authorization_release() {
        return lambda_2;
    }
}
