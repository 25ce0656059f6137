/*
 * Composable body with two unrelated variants chosen by kind, which is fixed by the constructor
 * used. Kind 0 lays out the upgrade screen's AdaptiveAppTopBar. It uses ScreenLambdas.upgradeTitle
 * as the title, an AccountHubContent built from hasItems, isBusy, the NavController and query, and
 * a ScreenLambda over the UpgradeViewModel and the scroll state. Kind 1 draws a Button whose click
 * runs a cached ThreeStringInvoker over a Function3 and three MutableStates. The shared fields
 * client, selection and scrollState hold different types per kind and are cast inside each branch.
 */
package ui.upgrade;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import ui.automation.ComposeLambdas;
import ui.automation.ThreeStringInvoker;
import app.ui.common.AdaptiveAppTopBarKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import app.navigation.ScreenLambda;
import androidx.navigation.NavController;
import app.compose.lowered.ColorSchemeKt;
import app.compose.lowered.TopAppBarDefaultsKt;

/** Kind 0: upgrade screen top bar; kind 1: schedule editor save button. */
public final class TopBarContent implements Function2 {

    public final int kind;

    /**
     * A NavController in kind 0 and a Function3 in kind 1.
     */
    public final Object client;

    public final MutableState query;

    /**
     * An UpgradeViewModel in kind 0 and a MutableState in kind 1.
     */
    public final Object selection;

    /**
     * Declared as State, but kind 1 stores a MutableState here and casts it back.
     */
    public final State scrollState;

    /**
     * In kind 0 it becomes AccountHubContent's showButton; in kind 1 it is part of the button's
     * enabled condition.
     */
    public final boolean hasItems;

    /**
     * In kind 0 it becomes AccountHubContent's clearing, so it chooses between the state update
     * and back navigation; in kind 1 a true value disables the button.
     */
    public final boolean isBusy;

    /**
     * The parameter types differ from the kind 0 constructor, so overload resolution alone decides
     * the kind.
     */
    public TopBarContent(Function3 client, MutableState query, MutableState selection, MutableState scrollState, boolean hasItems, boolean isBusy) {
        this.kind = 1;
        this.client = client;
        this.query = query;
        this.selection = selection;
        this.scrollState = scrollState;
        this.hasItems = hasItems;
        this.isBusy = isBusy;
    }

    public TopBarContent(boolean hasItems, boolean isBusy, NavController client, MutableState query, UpgradeViewModel selection, State scrollState) {
        this.kind = 0;
        this.hasItems = hasItems;
        this.isBusy = isBusy;
        this.client = client;
        this.query = query;
        this.selection = selection;
        this.scrollState = scrollState;
    }

    @Override
    public final Object invoke(Object left, Object right) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) left;
                int intValue = ((Number) right).intValue();
                // Skips the whole top bar when the low two bits of the change flags equal 2 and
                // skipping is allowed.
                if (((intValue & 3) == 2) && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1357480139, intValue, -1, "com.galnemex.mikrotik.ui.upgrade.RouterOsUpgradeScreen.<anonymous> (RouterOsUpgradeScreen.kt:163)");
                    }
                    ComposableLambda lambda = ScreenLambdas.upgradeTitle;
                    NavController navController = (NavController) this.client;
                    boolean hasItems = this.hasItems;
                    boolean isBusy = this.isBusy;
                    // The key matches the trace key inside AccountHubContent.
                    // rememberComposableLambda keeps one wrapper per key across recompositions and
                    // gives it the newly built body, so the captured flags stay current.
                    ComposableLambda rememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(-162044167, true, new AccountHubContent(hasItems, isBusy, navController, this.query), composer, 54);
                    UpgradeViewModel uploadFirmware = (UpgradeViewModel) this.selection;
                    State scrollState = this.scrollState;
                    // Same remembered-wrapper pattern for the slot built from the view model and
                    // the scroll state; ScreenLambda itself interprets the 26.
                    ComposableLambda lambda2 = ComposableLambdaKt.rememberComposableLambda(-327063902, true, new ScreenLambda(26, uploadFirmware, scrollState), composer, 54);
                    // Only the container colour is set, to the theme surface colour; the remaining
                    // colours stay at 0L so the defaults apply.
                    TopAppBarColors appTopBarColors = TopAppBarDefaultsKt.topAppBarColors_zjMxDiM(ColorSchemeKt.getSurface_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15, 30);
                    AdaptiveAppTopBarKt.AdaptiveAppTopBar(lambda, null, rememberComposableLambda, lambda2, null, appTopBarColors, composer, 3462, 82);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer3 = (Composer) left;
                int intValue = ((Number) right).intValue();
                // These casts run before the skip check, so they happen on every call, including
                // ones that end up skipping.
                MutableState mutableState = (MutableState) this.scrollState;
                MutableState mutableState2 = (MutableState) this.selection;
                Function3 lambda = (Function3) this.client;
                if (((intValue & 3) == 2) && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1341307561, intValue, -1, "com.galnemex.mikrotik.ui.automation.ScheduleEditor.<anonymous> (AutomationCenterScreen.kt:449)");
                    }
                    composer3.startReplaceGroup(1613569464);
                    boolean changed = composer3.changed(lambda);
                    MutableState mutableState3 = this.query;
                    // All four captured inputs are compared, so a new Function3 or a change to any
                    // of the three states rebuilds the click handler.
                    boolean changed2 = changed | composer3.changed(mutableState3) | composer3.changed(mutableState2) | composer3.changed(mutableState);
                    Object rememberedValue = composer3.rememberedValue();
                    if (changed2 || rememberedValue == Composer.Companion.getEmpty()) {
                        // The states are passed in the order query, selection, scrollState, with 1
                        // as the final argument.
                        rememberedValue = new ThreeStringInvoker(lambda, mutableState3, mutableState2, mutableState, 1);
                        composer3.updateRememberedValue(rememberedValue);
                    }
                    Function0 onClick = (Function0) rememberedValue;
                    composer3.endReplaceGroup();
                    // The click is not debounced here, unlike the other buttons in this package.
                    // The button is enabled only when hasItems is true and isBusy is false; for
                    // example, hasItems true and isBusy true gives a disabled button.
                    ButtonKt.Button(onClick, null, this.hasItems && !this.isBusy, null, null, null, null, null, null, ComposeLambdas.lambdaSlot36, composer3, 805306368, 506);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
