/*
 * Supplies two composable bodies for the broadband screen's buttons, chosen by classId. Id 0 draws
 * an icon button that clears the search text, shown only while the query is non-blank. Any other
 * id draws a text button that runs the save action. Both read the current UiState from the shared
 * State each time they run. Both also remember a ViewModelAction keyed on the view model, so the
 * click callback is rebuilt only when the view model instance changes.
 */
package ui.broadband;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.common.SharedUiComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

public final class ButtonLambda implements Function2 {
    // Selects which button body runs
    public final int classId;
    /**
     * The remembered click callbacks call this view model's actions. A different instance here
     * makes changedInstance report true, so the callback is recreated.
     */
    public final AddSecretViewModel viewModel;
    /**
     * Holds the UiState. Reading getValue during composition makes this group recompose when the
     * query or the editing flag changes.
     */
    public final State uiState;

    public ButtonLambda(AddSecretViewModel addSecretViewModel, State state, int i) {
        this.classId = i;
        this.viewModel = addSecretViewModel;
        this.uiState = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Id 0 selects the clear-search button. Every other value, not only 1, falls to the save
        // button.
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // When the low two bits of the changed flags equal 2 and the composer allows
                // skipping, the body is skipped. skipToGroupEnd keeps the composer's position in
                // step.
                if (!((intValue & 3) == 2 && composer.getSkipping())) {
                    // Opens a trace section only while tracing is active; the matching
                    // traceEventEnd below is guarded by the same check.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1957653982, intValue, -1, "com.galnemex.mikrotik.ui.broadband.BroadbandScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BroadbandScreen.kt:293)");
                    }
                    // isBlank is true for empty and whitespace-only queries. A query of "  "
                    // therefore leaves no button and no remembered slot here.
                    if (!StringsKt.isBlank(((UiState) this.uiState.getValue()).getSearchQuery())) {
                        // The replace group brackets the remember call, so its slot exists only
                        // while the button is shown.
                        composer.startReplaceGroup(2055336070);
                        boolean changedInstance = composer.changedInstance(this.viewModel);
                        Object rememberedValue = composer.rememberedValue();
                        // A new action is stored on first composition, when the slot is empty, or
                        // when the view model changed. Otherwise the same Function0 is reused
                        // across recompositions.
                        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                            rememberedValue = new ViewModelAction(this.viewModel, 4);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        composer.endReplaceGroup();
                        // The remembered action is wrapped by rememberDebouncedClick before it
                        // reaches IconButton. composable27 from ComposableSingletons supplies the
                        // icon inside the button.
                        IconButtonKt.IconButton(SharedUiComponents.rememberDebouncedClick((Function0) rememberedValue, composer, 0), null, false, null, null, (Function2) ComposableSingletons.composable27, composer, 196608, 30);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if (!((intValue2 & 3) == 2 && composer2.getSkipping())) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1463448151, intValue2, -1, "com.galnemex.mikrotik.ui.broadband.BroadbandScreen.<anonymous> (BroadbandScreen.kt:164)");
                    }
                    composer2.startReplaceGroup(-1145607105);
                    boolean changedInstance2 = composer2.changedInstance(this.viewModel);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        // Action id 5 saves the secret being edited.
                        rememberedValue2 = new ViewModelAction(this.viewModel, 5);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    composer2.endReplaceGroup();
                    // The button is enabled only while isEditing is false, read fresh from
                    // uiState. Its label is SaveButtonContent, remembered under a fixed key so one
                    // lambda instance is kept across recompositions.
                    ButtonKt.TextButton(SharedUiComponents.rememberDebouncedClick((Function0) rememberedValue2, composer2, 0), null, !((UiState) this.uiState.getValue()).isEditing(), null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(201893094, true, new SaveButtonContent(this.uiState), composer2, 54), composer2, 805306368, 506);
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
