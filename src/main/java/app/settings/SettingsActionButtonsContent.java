/*
 * Supplies three Compose bodies for the settings screen, chosen by variant. Variants 0 and 1 draw
 * text buttons that run a remembered StateToggleAction on dialogOpen and take their labels from
 * ComposableSingletons. The default branch draws the language picker. For the buttons,
 * requestState holds an AccountRequestState that disables them while a request is submitting; for
 * the picker, it holds a UiState that supplies the selected language. SettingsRowContent builds
 * the picker variant through the two-argument constructor.
 */
package app.settings;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.dashboard.StateValueSetter;
import app.ui.files.StateToggleAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class SettingsActionButtonsContent implements Function2 {
    /**
     * The two-argument constructor fixes this at 2, which reaches the default branch. The
     * three-argument constructor stores any index, and every value other than 0 or 1 also ends up
     * in the default branch.
     */
    public final int variant;
    public final MutableState dialogOpen;
    /**
     * Holds an AccountRequestState when variant is 0 or 1 and a UiState otherwise. The casts in
     * invoke throw ClassCastException if the two kinds are swapped.
     */
    public final State requestState;

    public SettingsActionButtonsContent(MutableState dialogOpen, State requestState) {
        this.variant = 2;
        this.requestState = requestState;
        this.dialogOpen = dialogOpen;
    }

    public SettingsActionButtonsContent(int idx, MutableState dialogOpen, State requestState) {
        this.variant = idx;
        this.dialogOpen = dialogOpen;
        this.requestState = requestState;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) o1;
                int changed = ((Number) o2).intValue();
                // The body is skipped only when the changed bits mark the input as unchanged (low
                // two bits equal to 2) and the composer allows skipping.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-537315425, changed, -1, "com.galnemex.mikrotik.ui.settings.AppSettingsScreen.<anonymous> (AppSettingsScreen.kt:254)");
                    }
                    composer.startReplaceGroup(1960063819);
                    Object value$iv = composer.rememberedValue();
                    // The action is built on the first composition only. StateToggleAction gets
                    // index 18 here and 19 in variant 1. The remembered instance keeps the
                    // dialogOpen it was first built with, even if a later call passes another
                    // state.
                    if (value$iv == Composer.Companion.getEmpty()) {
                        Object value$iv2 = new StateToggleAction(this.dialogOpen, 18);
                        composer.updateRememberedValue(value$iv2);
                        value$iv = value$iv2;
                    }
                    composer.endReplaceGroup();
                    // The button is enabled only while isSubmitting is false, so its action cannot
                    // fire during a submission. The label is a shared static lambda from
                    // ComposableSingletons.
                    ButtonKt.TextButton((Function0) value$iv, null, !((AccountRequestState) this.requestState.getValue()).isSubmitting, null, null, null, null, null, null, (Function3) ComposableSingletons.lambda$_687476286, composer, 805306374, 506);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) o1;
                int changed2 = ((Number) o2).intValue();
                if ((changed2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-344384224, changed2, -1, "com.galnemex.mikrotik.ui.settings.AppSettingsScreen.<anonymous> (AppSettingsScreen.kt:298)");
                    }
                    composer2.startReplaceGroup(1960139593);
                    Object value$iv3 = composer2.rememberedValue();
                    if (value$iv3 == Composer.Companion.getEmpty()) {
                        Object value$iv4 = new StateToggleAction(this.dialogOpen, 19);
                        composer2.updateRememberedValue(value$iv4);
                        value$iv3 = value$iv4;
                    }
                    composer2.endReplaceGroup();
                    // Follows the same enabling rule as variant 0 but uses a different label
                    // lambda and toggle index.
                    ButtonKt.TextButton((Function0) value$iv3, null, !((AccountRequestState) this.requestState.getValue()).isSubmitting, null, null, null, null, null, null, (Function3) ComposableSingletons.lambda$_494545085, composer2, 805306374, 506);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer3 = (Composer) o1;
                int changed3 = ((Number) o2).intValue();
                if ((changed3 & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        // The trace key here matches the key SettingsRowContent passes to
                        // rememberComposableLambda when it wraps this variant.
                        ComposerKt.traceEventStart(-299418375, changed3, -1, "com.galnemex.mikrotik.ui.settings.AppSettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppSettingsScreen.kt:424)");
                    }
                    // The language is read during composition, so a change of the app language in
                    // the UiState recomposes the picker with the new selection.
                    String selectedLanguage = ((UiState) this.requestState.getValue()).getAppLanguage();
                    composer3.startReplaceGroup(1783931859);
                    Object value$iv5 = composer3.rememberedValue();
                    if (value$iv5 == Composer.Companion.getEmpty()) {
                        // languagePicker receives this StateValueSetter on dialogOpen as its
                        // one-argument callback. Like the button actions, it is created on the
                        // first composition and reused afterwards.
                        Object value$iv6 = new StateValueSetter(this.dialogOpen, 23);
                        composer3.updateRememberedValue(value$iv6);
                        value$iv5 = value$iv6;
                    }
                    Function1 languagePicker$iv = (Function1) value$iv5;
                    composer3.endReplaceGroup();
                    SettingsScreensKt.languagePicker(selectedLanguage, languagePicker$iv, composer3, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
