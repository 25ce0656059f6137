/*
 * Draws an icon button in a top-bar slot only when showButton is true; otherwise this composable
 * body emits nothing. The click handler is an ActionLambda of kind 0 built from clearing,
 * navController and state. It is cached in the composition and wrapped by
 * SharedUiComponents.rememberDebouncedClick before it reaches IconButton. On click, clearing
 * decides the effect: true passes state and true to RouterOsUpgradeScreenKt.setStateValue, false
 * pops the NavController through SharedUiComponents.safePop.
 */
package ui.upgrade;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import app.ui.common.SharedUiComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.navigation.NavController;

public final class AccountHubContent implements Function2 {

    /**
     * Selects the click effect and is one of the two inputs that rebuild the cached handler, so
     * toggling it yields a handler with the new behaviour.
     */
    public final boolean clearing;

    public final NavController navController;

    public final boolean showButton;

    /**
     * Handed to the click handler, but not compared when deciding whether to rebuild it; only
     * clearing and the navController instance are.
     */
    public final MutableState state;

    public AccountHubContent(boolean showButton, boolean clearing, NavController navController, MutableState mutableState) {
        this.showButton = showButton;
        this.clearing = clearing;
        this.navController = navController;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object left, Object right) {
        Composer composer = (Composer) left;
        int intValue = ((Number) right).intValue();
        // When the low two bits of the change flags equal 2 and the composer allows skipping, the
        // body is skipped and the previous output stays in place.
        if (((intValue & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-162044167, intValue, -1, "com.galnemex.mikrotik.ui.upgrade.RouterOsUpgradeScreen.<anonymous>.<anonymous> (RouterOsUpgradeScreen.kt:172)");
            }
            // The remembered handler sits inside its own replace group, so flipping showButton
            // inserts or removes the cached slot as one unit.
            if (this.showButton) {
                composer.startReplaceGroup(-1096685373);
                boolean clearing = this.clearing;
                boolean changed = composer.changed(clearing);
                NavController navController = this.navController;
                boolean changedInstance = changed | composer.changedInstance(navController);
                Object rememberedValue = composer.rememberedValue();
                // Rebuild on first composition, when the slot still holds the Empty marker, or
                // when clearing or the navController instance changed; otherwise the same handler
                // object is reused.
                if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new ActionLambda(clearing, navController, this.state, 0);
                    composer.updateRememberedValue(rememberedValue);
                }
                Function0 onClick = (Function0) rememberedValue;
                composer.endReplaceGroup();
                // The debounced wrapper receives the cached handler, and ScreenLambdas.lambda5
                // supplies the button's icon content.
                IconButtonKt.IconButton(SharedUiComponents.rememberDebouncedClick(onClick, composer, 0), null, false, null, null, (Function2) ScreenLambdas.lambda5, composer, 196608, 30);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
