/*
 * Draws appearance controls for the settings screen from a SettingsViewModel, an onAction callback
 * and a State of UiState. Variant 0 shows the theme and accent color pickers, and any other
 * variant shows the font size picker. Each picker gets its current value from the UiState plus a
 * remembered SecurityActionHandler. That handler is built from viewModel and onAction with a
 * per-picker index: 0 for theme, 1 for accent, 2 for font size. Handlers are rebuilt only when the
 * viewModel instance or onAction changes, so ordinary recompositions reuse them.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class SettingsFieldContent implements Function2 {
    /**
     * Supplied by the caller. A value of 0 selects the theme and accent pickers, and every other
     * value, not only 1, selects the font size picker.
     */
    public final int variant;
    public final SettingsViewModel viewModel;
    public final Function0 onAction;
    public final State uiState;

    public SettingsFieldContent(SettingsViewModel viewModel, Function0 onAction, State uiState, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.onAction = onAction;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) o1;
                int changed = ((Number) o2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1993237592, changed, -1, "com.galnemex.mikrotik.ui.settings.AppSettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppSettingsScreen.kt:442)");
                    }
                    String currentMode = ((UiState) this.uiState.getValue()).getThemeMode();
                    composer.startReplaceGroup(1783957072);
                    SettingsViewModel $this$invoke_u240_u24default = this.viewModel;
                    Function0 $onAction$iv = this.onAction;
                    // The non-short-circuit | makes both changed checks run on every composition,
                    // so each keeps its stored comparison value in step. With ||, a true first
                    // check would skip the second one.
                    boolean invalid$iv = composer.changedInstance($this$invoke_u240_u24default) | composer.changed((Object) $onAction$iv);
                    Object value$iv = composer.rememberedValue();
                    // Rebuilds the handler on first composition or when either input changed. For
                    // example, passing a new onAction lambda yields a fresh handler with index 0,
                    // while an unchanged pair keeps the old one.
                    if (invalid$iv || value$iv == Composer.Companion.getEmpty()) {
                        Object value$iv2 = new SecurityActionHandler($this$invoke_u240_u24default, $onAction$iv, 0);
                        composer.updateRememberedValue(value$iv2);
                        value$iv = value$iv2;
                    }
                    Function1 $composable$iv = (Function1) value$iv;
                    composer.endReplaceGroup();
                    // The UiState is read again below for the accent value, so both pickers see
                    // the state as it stands in this composition.
                    SettingsScreensKt.themePicker(currentMode, $composable$iv, composer, 0);
                    String currentAccent = ((UiState) this.uiState.getValue()).getAccentColor();
                    // A second replace group with its own key keeps the accent handler in a
                    // remembered slot separate from the theme handler's.
                    composer.startReplaceGroup(1783962962);
                    boolean invalid$iv2 = composer.changedInstance($this$invoke_u240_u24default) | composer.changed((Object) $onAction$iv);
                    Object value$iv3 = composer.rememberedValue();
                    if (invalid$iv2 || value$iv3 == Composer.Companion.getEmpty()) {
                        Object value$iv4 = new SecurityActionHandler($this$invoke_u240_u24default, $onAction$iv, 1);
                        composer.updateRememberedValue(value$iv4);
                        value$iv3 = value$iv4;
                    }
                    Function1 $composable$iv2 = (Function1) value$iv3;
                    composer.endReplaceGroup();
                    SettingsScreensKt.accentColorPicker(currentAccent, $composable$iv2, composer, 0);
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
                        ComposerKt.traceEventStart(1056396386, changed2, -1, "com.galnemex.mikrotik.ui.settings.AppSettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppSettingsScreen.kt:466)");
                    }
                    // The scale is a float read from the UiState during composition, so a new
                    // scale recomposes this picker.
                    float currentScale = ((UiState) this.uiState.getValue()).getFontScale();
                    composer2.startReplaceGroup(1783990544);
                    SettingsViewModel $this$invoke_u240_u24default3 = this.viewModel;
                    Function0 $onAction$iv3 = this.onAction;
                    boolean invalid$iv3 = composer2.changedInstance($this$invoke_u240_u24default3) | composer2.changed((Object) $onAction$iv3);
                    Object value$iv5 = composer2.rememberedValue();
                    if (invalid$iv3 || value$iv5 == Composer.Companion.getEmpty()) {
                        // Index 2 separates the font size handler from the theme (0) and accent
                        // (1) handlers.
                        Object value$iv6 = new SecurityActionHandler($this$invoke_u240_u24default3, $onAction$iv3, 2);
                        composer2.updateRememberedValue(value$iv6);
                        value$iv5 = value$iv6;
                    }
                    Function1 $composable$iv3 = (Function1) value$iv5;
                    composer2.endReplaceGroup();
                    SettingsScreensKt.fontSizePicker(currentScale, $composable$iv3, composer2, 0);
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
