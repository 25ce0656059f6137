/*
 * Composable content for an error-coloured Material button whose click runs a cached
 * NavigationAction built from the client NavController and state. mode is fixed by the constructor
 * used and picks the variant. Mode 0 builds the action with the int 5 and uses
 * ScreenLambdas.lambda7 as the label. Any other mode builds it with 7 and uses
 * CardComposables.cardLambda06. In both variants the action is remembered in the composition and
 * wrapped by SharedUiComponents.rememberDebouncedClick before reaching ButtonKt.Button. The
 * container colour is the current MaterialTheme colour scheme's error colour.
 */
package ui.upgrade;

import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import actions.NavigationAction;
import ui.cardgenerator.CardComposables;
import app.ui.common.SharedUiComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.navigation.NavController;
import app.compose.lowered.ColorSchemeKt;
import app.compose.lowered.ButtonDefaultsKt;

/** Error-coloured button: mode 0 on the upgrade screen, mode 1 on the card generator screen. */
public final class ComposeActionButton implements Function2 {

    /**
     * Only 0 or 1 is ever stored; invoke tests only for 0, so any other value would behave like 1.
     */
    public final int mode;

    public final NavController client;

    public final MutableState state;

    /**
     * Argument order alone selects the variant: (state, client) gives mode 1 and (client, state)
     * gives mode 0, so swapping the arguments at a call site switches screens.
     */
    public ComposeActionButton(MutableState state, NavController client) {
        this.mode = 1;
        this.state = state;
        this.client = client;
    }

    public ComposeActionButton(NavController client, MutableState state) {
        this.mode = 0;
        this.client = client;
        this.state = state;
    }

    @Override
    public final Object invoke(Object left, Object right) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) left;
                int intValue = ((Number) right).intValue();
                // Skips the body when the low two bits of the change flags equal 2 and the
                // composer allows skipping.
                if (((intValue & 3) == 2) && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(801138190, intValue, -1, "com.galnemex.mikrotik.ui.upgrade.RouterOsUpgradeScreen.<anonymous> (RouterOsUpgradeScreen.kt:263)");
                    }
                    composer.startReplaceGroup(821438299);
                    NavController navController = this.client;
                    // Mode 0 rebuilds the action only when the NavController instance changes or
                    // the slot is still empty; a different state object alone keeps the old
                    // action.
                    boolean changedInstance = composer.changedInstance(navController);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // The int 5 is passed through to NavigationAction, which decides what it
                        // means.
                        rememberedValue = new NavigationAction(navController, this.state, 5);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 onClick = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    // Only the container colour is overridden; the other colour arguments are left
                    // at 0L so the defaults apply.
                    ButtonKt.Button(SharedUiComponents.rememberDebouncedClick(onClick, composer, 0), null, false, null, ButtonDefaultsKt.buttonColors_ro_MJ88(ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, 0L, 0L, composer, ButtonDefaults.$stable << 12, 14), null, null, null, null, ScreenLambdas.lambda7, composer, 805306368, 494);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            // Reached for mode 1, the card generator variant.
            default:
                Composer composer2 = (Composer) left;
                int intValue2 = ((Number) right).intValue();
                if (((intValue2 & 3) == 2) && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1585506318, intValue2, -1, "com.galnemex.mikrotik.ui.cardgenerator.CardGeneratorScreen.<anonymous> (CardGeneratorScreen.kt:398)");
                    }
                    composer2.startReplaceGroup(840318139);
                    MutableState mutableState = this.state;
                    // Unlike mode 0, this variant also compares state, so either a new state
                    // object or a new NavController rebuilds the action.
                    boolean changed = composer2.changed(mutableState);
                    NavController navController3 = this.client;
                    boolean changedInstance2 = changed | composer2.changedInstance(navController3);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new NavigationAction(navController3, mutableState, 7);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    Function0 onClick2 = (Function0) rememberedValue2;
                    composer2.endReplaceGroup();
                    // Same button setup as mode 0; only the cached action and the label content
                    // differ.
                    ButtonKt.Button(SharedUiComponents.rememberDebouncedClick(onClick2, composer2, 0), null, false, null, ButtonDefaultsKt.buttonColors_ro_MJ88(ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer2, MaterialTheme.$stable)), 0L, 0L, 0L, composer2, ButtonDefaults.$stable << 12, 14), null, null, null, null, CardComposables.cardLambda06, composer2, 805306368, 494);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
