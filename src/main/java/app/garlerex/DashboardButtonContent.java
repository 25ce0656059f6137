/*
 * Supplies two button bodies for the dashboard screen, chosen by kind: kind 0 draws a filled
 * Button in the theme's error colour, and every other kind draws a TextButton. Both branches
 * remember a CompareActionLambda built from the router state and the view model, wrap it in
 * rememberDebouncedClick, and use it as the click handler, with the button content taken from
 * ComposableSingletons. The remembered lambda is rebuilt only when the state object or the view
 * model instance changes, so repeated recompositions hand the same handler to the debounce
 * wrapper.
 */
package app.garlerex;

import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import app.ui.common.SharedUiComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import app.compose.lowered.ColorSchemeKt;
import app.compose.lowered.ButtonDefaultsKt;

/**
 * Compose calls invoke as a composable lambda, passing the Composer and the changed-bits mask as
 * its two arguments.
 */
public final class DashboardButtonContent implements Function2 {
    public final int kind;
    public final State routerState;
    public final GarleRexViewModel viewModel;

    public DashboardButtonContent(int i, State state, GarleRexViewModel garleRexViewModel) {
        this.kind = i;
        this.routerState = state;
        this.viewModel = garleRexViewModel;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Kind is fixed at construction, so a given instance always draws the same button.
        switch (kind) {
            case 0:
                Composer composer2 = (Composer) composer;
                int changed2 = ((Number) changed).intValue();
                // Low two bits equal to 2 mean the caller reports no changed arguments; the body
                // is skipped only if the composer also allows skipping, and otherwise it
                // recomposes in full.
                if ((changed2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1077424071, changed2, -1, "com.galnemex.mikrotik.ui.garlerex.GarleRexDashboardScreen.<anonymous> (GarleRexDashboardScreen.kt:251)");
                    }
                    composer2.startReplaceGroup(-1274247509);
                    State state = this.routerState;
                    // The two checks are joined with a non-short-circuit | so both changed calls
                    // always run; each one reads and updates its own slot, and skipping one would
                    // shift the slots that follow.
                    boolean changed3 = composer2.changed(state);
                    GarleRexViewModel garleRexViewModel = this.viewModel;
                    boolean changedInstance = changed3 | composer2.changedInstance(garleRexViewModel);
                    Object rememberedValue = composer2.rememberedValue();
                    // Builds the handler on first composition, when nothing is remembered yet, or
                    // when either captured input has changed; otherwise the remembered instance is
                    // reused.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new CompareActionLambda(0, state, garleRexViewModel);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    // Must pair with the startReplaceGroup above on every path, because the
                    // remember block sits between them.
                    composer2.endReplaceGroup();
                    // The handler passes through rememberDebouncedClick before it reaches Button;
                    // buttonColors receives the scheme's error colour as its first colour and 0L
                    // for the other three.
                    ButtonKt.Button(SharedUiComponents.rememberDebouncedClick((Function0) rememberedValue, composer2, 0), null, false, null, ButtonDefaultsKt.buttonColors_ro_MJ88(ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer2, MaterialTheme.$stable)), 0L, 0L, 0L, composer2, ButtonDefaults.$stable << 12, 14), null, null, null, null, (Function3) ComposableSingletons.errorButtonContent, composer2, 805306368, 494);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composer;
                int changed4 = ((Number) changed).intValue();
                if ((changed4 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1496100240, changed4, -1, "com.galnemex.mikrotik.ui.garlerex.GarleRexDashboardScreen.<anonymous> (GarleRexDashboardScreen.kt:229)");
                    }
                    composer3.startReplaceGroup(-1274279861);
                    State state2 = this.routerState;
                    boolean changed5 = composer3.changed(state2);
                    GarleRexViewModel garleRexViewModel2 = this.viewModel;
                    boolean changedInstance2 = changed5 | composer3.changedInstance(garleRexViewModel2);
                    Object rememberedValue2 = composer3.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        // Built the same way as in kind 0, but with CompareActionLambda kind 5
                        // instead of 0.
                        rememberedValue2 = new CompareActionLambda(5, state2, garleRexViewModel2);
                        composer3.updateRememberedValue(rememberedValue2);
                    }
                    composer3.endReplaceGroup();
                    ButtonKt.TextButton(SharedUiComponents.rememberDebouncedClick((Function0) rememberedValue2, composer3, 0), null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.textButtonLabel, composer3, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
