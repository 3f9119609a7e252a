package com.fensavik.authorize.dialogs.compose;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.window.AndroidDialog_androidKt;

import com.fensavik.authorize.dialogs.DialogsUtilsKt;

/**
 * Progress dialog composables. There is no visible way here for the user to close it.
 */
public final class ProgressComposeKt {

    public static final void ProgressCompose(Composer $composer, int $changed) {
        Composer composer = $composer.startRestartGroup(1819646694);
        // Skips the body only when nothing changed and the composer allows skipping; any change
        // flag forces a full run.
        if ($changed == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1819646694, $changed, -1,
                        "com.fensavik.authorize.dialogs.compose.ProgressCompose (ProgressCompose.kt:25)");
            }
            // The remembered callback is stored within this group, so the group must open before
            // the lookup and close right after it.
            composer.startReplaceableGroup(-607124129);
            // The dismiss callback is remembered so it is created only once per composition
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                // The callback does nothing, so dismiss requests such as back presses or outside
                // taps leave the dialog open.
                remembered = (Function0<Unit>) () -> ProgressCompose$lambda$1$lambda$0();
                composer.updateRememberedValue(remembered);
            }
            Function0<Unit> onDismissRequest = (Function0<Unit>) remembered;
            composer.endReplaceableGroup();
            AndroidDialog_androidKt.Dialog(onDismissRequest, null,
                    ComposableSingletons$ProgressComposeKt.INSTANCE.getLambda_1$authorization_release(), composer, 390, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // After every run, including a skipped one, the scope is registered so the function can be
        // recomposed on its own.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, force) -> ProgressCompose$lambda$2($changed, nextComposer, force));
        }
    }

    private static final Unit ProgressCompose$lambda$1$lambda$0() {
        return Unit.INSTANCE;
    }

    private static final Unit ProgressCompose$lambda$2(int $changed, Composer $composer, int force) {
        // Setting bit 1 marks the call as forced, so the recomposed run does not skip straight to
        // the group end.
        ProgressCompose($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Preview entry. Wraps the dialog in SdkTheme through lambda_2.
     */
    public static final void ProgressComposePreview(Composer $composer, int $changed) {
        Composer composer = $composer.startRestartGroup(1582375104);
        if ($changed == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1582375104, $changed, -1,
                        "com.fensavik.authorize.dialogs.compose.ProgressComposePreview (ProgressCompose.kt:67)");
            }
            // The value 6 is passed through unchanged as the change flags for SdkTheme.
            DialogsUtilsKt.SdkTheme(ComposableSingletons$ProgressComposeKt.INSTANCE.getLambda_2$authorization_release(),
                    composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, force) -> ProgressComposePreview$lambda$3($changed, nextComposer, force));
        }
    }

    private static final Unit ProgressComposePreview$lambda$3(int $changed, Composer $composer, int force) {
        ProgressComposePreview($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }
}
