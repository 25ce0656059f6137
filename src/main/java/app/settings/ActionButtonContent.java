/*
 * Builds one of two Compose button bodies, and which constructor made the object decides which
 * one. Variant 0 draws a text button whose click runs a remembered StateToggleAction on
 * pendingClearCache. Variant 1 draws an extended floating action button whose click runs a
 * remembered StateSetterAction on the same state. Both read cacheState during composition, so a
 * change to its value recomposes the button, and both return Unit.
 */
package app.settings;

import androidx.compose.material3.ButtonKt;
import app.compose.lowered.FloatingActionButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

import app.ui.files.StateToggleAction;

import firewall.DialogContentLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ui.accesspoints.ComposeLambdas;
import ui.accesspoints.StateSetterAction;
import app.compose.lowered.ColorSchemeKt;

/**
 * The shared cacheState field holds different kinds of value per variant. Variant 0 casts its
 * value to CacheState and variant 1 casts it to a List, so a State of the wrong kind fails with
 * ClassCastException during composition.
 */
public final class ActionButtonContent implements Function2 {
    /**
     * Set to 0 or 1 by the constructor. The two constructors take the same three arguments in a
     * different order, and that order is how a caller picks the variant.
     */
    public final int variant;
    public final MutableState pendingClearCache;
    public final boolean showDialog;
    public final State cacheState;

    public ActionButtonContent(MutableState pendingClearCache, State cacheState, boolean showDialog) {
        this.variant = 0;
        this.pendingClearCache = pendingClearCache;
        this.cacheState = cacheState;
        this.showDialog = showDialog;
    }

    public ActionButtonContent(boolean showDialog, State cacheState, MutableState pendingClearCache) {
        this.variant = 1;
        this.showDialog = showDialog;
        this.cacheState = cacheState;
        this.pendingClearCache = pendingClearCache;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) o1;
                int changed = ((Number) o2).intValue();
                // The body runs again unless the caller's changed bits mark the input as unchanged
                // (low two bits equal to 2) and the composer allows skipping. When both hold,
                // skipToGroupEnd keeps the previous output.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-151453023, changed, -1, "com.galnemex.mikrotik.ui.settings.AppSettingsScreen.<anonymous> (AppSettingsScreen.kt:348)");
                    }
                    composer.startReplaceGroup(1960214312);
                    // rememberedValue returns Composer.Companion.getEmpty() only on the first
                    // composition of this group. The click action is therefore built once and the
                    // same instance is reused on every recomposition, and it is never rebuilt even
                    // if a later call passes another pendingClearCache.
                    Object value$iv = composer.rememberedValue();
                    if (value$iv == Composer.Companion.getEmpty()) {
                        Object value$iv2 = new StateToggleAction(this.pendingClearCache, 20);
                        composer.updateRememberedValue(value$iv2);
                        value$iv = value$iv2;
                    }
                    composer.endReplaceGroup();
                    // The button is disabled while the CacheState reports isClearing, so it cannot
                    // be pressed again while clearing runs. Its label is a DialogContentLambda
                    // built with showDialog.
                    ButtonKt.TextButton((Function0) value$iv, null, !((CacheState) this.cacheState.getValue()).isClearing, null, null, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(-301613884, true, new DialogContentLambda(this.showDialog, 1), composer, 54), composer, 805306374, 506);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) o1;
                int changed2 = ((Number) o2).intValue();
                if ((changed2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-110685580, changed2, -1, "com.galnemex.mikrotik.ui.accesspoints.AccessPointsScreenV2.<anonymous> (AccessPointsScreenV2.kt:768)");
                    }
                    // The button is hidden only when the list is empty and showDialog is true. For
                    // example, an empty list with showDialog false still shows the button, and any
                    // non-empty list shows it whatever the flag is.
                    if (!((List) this.cacheState.getValue()).isEmpty() || !this.showDialog) {
                        // The container color is primaryContainer from the current MaterialTheme
                        // color scheme, so it follows theme changes.
                        long primaryContainer = ColorSchemeKt.getPrimaryContainer_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer2, MaterialTheme.$stable));
                        ComposableLambda text = ComposeLambdas.fabText;
                        ComposableLambda icon = ComposeLambdas.fabIcon;
                        composer2.startReplaceGroup(2107175346);
                        Object value$iv3 = composer2.rememberedValue();
                        if (value$iv3 == Composer.Companion.getEmpty()) {
                            // This is the same remember pattern as variant 0: the setter is
                            // created on the first composition only and then reused.
                            Object value$iv4 = new StateSetterAction(this.pendingClearCache, 2);
                            composer2.updateRememberedValue(value$iv4);
                            value$iv3 = value$iv4;
                        }
                        composer2.endReplaceGroup();
                        FloatingActionButtonKt.ExtendedFloatingActionButton_ElI5_7k((Function2) text, icon, (Function0) value$iv3, null, false, null, primaryContainer, 0L, null, null, composer2, 438, 952);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
