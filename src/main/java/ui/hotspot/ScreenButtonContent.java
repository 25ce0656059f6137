/*
 * Builds the content of three error-style or confirm buttons, chosen by the constructor used:
 * variant 0 for a hotspot access-point action, 1 for a scheduler in the recipe editor, and 2 for a
 * customer delete. Seven generic fields hold different types per variant, and invoke casts them
 * back. Each branch remembers its click handler keyed on some captured values, then renders a
 * Material Button. A branch skips all work when Compose reports nothing changed.
 */
package ui.hotspot;

import android.content.Context;

import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.dashboard.CardDetailsAction;
import app.network2.Scheduler;
import app.search.GlobalSearchAction;
import app.ui.customers.CustomerUiState;
import app.ui.customers.CustomerViewModel;
import app.ui.customers.DeleteButtonContent;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ui.automation.AutomationUiState;
import ui.automation.SchedulerRowContent;
import ui.automation.ThreeStringInvoker;
import kotlinx.coroutines.CoroutineScope;
import app.compose.lowered.ColorSchemeKt;
import app.compose.lowered.ButtonDefaultsKt;

public final class ScreenButtonContent implements Function2 {

    /**
     * Set only by the constructors, as 0, 1 or 2. The casts in invoke assume the field types each
     * constructor stores, so the variant and the fields must stay in step.
     */
    public final int variant;

    /**
     * Holds the HotspotViewModel for variant 0, the three-argument schedule callback for 1, and
     * the CustomerViewModel for 2.
     */
    public final Object handler;

    /**
     * Holds an AccessPointItem for variant 0, a String for 1 that must be null for the button to
     * enable, and a CoroutineScope for 2.
     */
    public final Object subject;

    /**
     * Holds a MutableState for variants 0 and 1, which is passed to the click handler, and a
     * Context for 2.
     */
    public final Object extra;

    /**
     * Passed into the click handler in every variant. In variant 2, its Boolean also decides
     * whether the delete-readiness checks apply.
     */
    public final MutableState primaryState;

    /**
     * Also passed to every click handler. In variant 2, its Boolean must equal
     * customerDeleteIncludesRelated while the primary flag is true.
     */
    public final MutableState secondaryState;

    /**
     * Holds a MutableState for variant 0, the AutomationUiState whose isBusy disables the button
     * for 1, and a SnackbarHostState for 2.
     */
    public final Object status;

    /**
     * Holds a MutableState for variant 0, the Scheduler shown in the button label for 1, and the
     * CustomerUiState State read for enablement and the label in 2.
     */
    public final Object source;

    public ScreenButtonContent(CustomerViewModel customerViewModel, MutableState mutableState, MutableState mutableState2, CoroutineScope coroutineScope, Context context, SnackbarHostState snackbarHostState, State state) {
        this.variant = 2;
        this.handler = customerViewModel;
        this.primaryState = mutableState;
        this.secondaryState = mutableState2;
        this.subject = coroutineScope;
        this.extra = context;
        this.status = snackbarHostState;
        this.source = state;
    }

    public ScreenButtonContent(HotspotViewModel hotspotViewModel, AccessPointItem accessPointItem, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5) {
        this.variant = 0;
        this.handler = hotspotViewModel;
        this.subject = accessPointItem;
        this.primaryState = mutableState;
        this.secondaryState = mutableState2;
        this.extra = mutableState3;
        this.status = mutableState4;
        this.source = mutableState5;
    }

    public ScreenButtonContent(Function3 onSchedule, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, String str, AutomationUiState automationUiState, Scheduler scheduler) {
        this.variant = 1;
        this.handler = onSchedule;
        this.primaryState = mutableState;
        this.secondaryState = mutableState2;
        this.extra = mutableState3;
        this.subject = str;
        this.status = automationUiState;
        this.source = scheduler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int changedFlags = ((Number) obj2).intValue();
                // The body runs unless the low two flag bits are 2 and the composer is skipping,
                // in which case the last output is kept.
                if ((changedFlags & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1562929181, changedFlags, -1, "com.galnemex.mikrotik.ui.hotspot.HotspotScreen.<anonymous>.<anonymous> (HotspotScreen.kt:384)");
                    }
                    composer.startReplaceGroup(-919029732);
                    // Only the view model instance and the item are keys. The five MutableState
                    // objects are captured when the handler is built and are not compared later.
                    boolean z = composer.changedInstance((HotspotViewModel) this.handler) | composer.changed((AccessPointItem) this.subject);
                    HotspotViewModel viewModel = (HotspotViewModel) this.handler;
                    AccessPointItem item = (AccessPointItem) this.subject;
                    MutableState showSuccessDialog = (MutableState) this.extra;
                    MutableState resultMessage = (MutableState) this.status;
                    MutableState showResultDialog = (MutableState) this.source;
                    Object it = composer.rememberedValue();
                    // The Empty sentinel means nothing was remembered yet, so the first
                    // composition always builds the handler.
                    if (z || it == Composer.Companion.getEmpty()) {
                        it = new CardDetailsAction(item, viewModel, this.primaryState, this.secondaryState, showSuccessDialog, resultMessage, showResultDialog, 4);
                        composer.updateRememberedValue(it);
                    }
                    composer.endReplaceGroup();
                    // The container color is the theme's error color, read through the composer's
                    // MaterialTheme. The label is the shared confirmButtonLabel composable.
                    ButtonKt.Button((Function0) it, null, false, null, ButtonDefaultsKt.buttonColors_ro_MJ88(ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, 0L, 0L, composer, ButtonDefaults.$stable << 12, 14), null, null, null, null, HotspotComposables.confirmButtonLabel, composer, 805306368, 494);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                MutableState schedulerError = (MutableState) this.extra;
                Function3 onSchedule = (Function3) this.handler;
                if ((changed & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1624562451, changed, -1, "com.galnemex.mikrotik.ui.automation.RecipeEditor.<anonymous> (AutomationCenterScreen.kt:418)");
                    }
                    composer2.startReplaceGroup(-1955323565);
                    // The handler is rebuilt when the callback or any of the three states is
                    // unequal to its last value, or on first composition.
                    boolean changed2 = composer2.changed(onSchedule) | composer2.changed(this.primaryState) | composer2.changed(this.secondaryState) | composer2.changed(schedulerError);
                    Object it2 = composer2.rememberedValue();
                    if (changed2 || it2 == Composer.Companion.getEmpty()) {
                        ThreeStringInvoker threeStringInvoker = new ThreeStringInvoker(onSchedule, this.primaryState, this.secondaryState, schedulerError, 0);
                        composer2.updateRememberedValue(threeStringInvoker);
                        it2 = threeStringInvoker;
                    }
                    composer2.endReplaceGroup();
                    // Enabled only when subject is null and the automation state is not busy. For
                    // example, a non-null subject disables the button even when isBusy is false.
                    ButtonKt.Button((Function0) it2, null, ((String) this.subject) == null && !((AutomationUiState) this.status).isBusy, null, null, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(-1597480195, true, new SchedulerRowContent((Scheduler) this.source, 0), composer2, 54), composer2, 805306368, 506);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                int $changed = ((Number) obj2).intValue();
                CustomerViewModel viewModel2 = (CustomerViewModel) this.handler;
                State state = (State) this.source;
                if (($changed & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-113262287, $changed, -1, "com.galnemex.mikrotik.ui.customers.CustomerManagementScreen.<anonymous>.<anonymous> (CustomerManagementScreen.kt:415)");
                    }
                    composer3.startReplaceGroup(-5145500);
                    // The view model, scope and context are keys by instance and both states by
                    // value. The snackbar host state is captured but is not a key.
                    boolean changed3 = composer3.changedInstance(viewModel2) | composer3.changed(this.primaryState) | composer3.changed(this.secondaryState) | composer3.changedInstance((CoroutineScope) this.subject) | composer3.changedInstance((Context) this.extra);
                    MutableState showSuccessDialog2 = this.primaryState;
                    MutableState rememberOndaPrint2 = this.secondaryState;
                    Context activity2 = (Context) this.extra;
                    CoroutineScope scope2 = (CoroutineScope) this.subject;
                    SnackbarHostState snackbarHostState2 = (SnackbarHostState) this.status;
                    Object it3 = composer3.rememberedValue();
                    if (changed3 || it3 == Composer.Companion.getEmpty()) {
                        it3 = new GlobalSearchAction(viewModel2, showSuccessDialog2, rememberOndaPrint2, activity2, scope2, snackbarHostState2);
                        composer3.updateRememberedValue(it3);
                    }
                    composer3.endReplaceGroup();
                    // Enabled when no device action is busy and either the primary flag is false
                    // or the delete is ready with customerDeleteIncludesRelated equal to the
                    // secondary flag. For example, busy false, primary true, ready true,
                    // includesRelated true and secondary false give false. The label comes from
                    // DeleteButtonContent bound to the same state.
                    ButtonKt.Button((Function0) it3, null, !((CustomerUiState) state.getValue()).deviceActionBusy && (!((Boolean) this.primaryState.getValue()).booleanValue() || (((CustomerUiState) state.getValue()).customerDeleteReady && ((CustomerUiState) state.getValue()).customerDeleteIncludesRelated == ((Boolean) this.secondaryState.getValue()).booleanValue())), null, ButtonDefaultsKt.buttonColors_ro_MJ88(ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer3, MaterialTheme.$stable)), 0L, 0L, 0L, composer3, ButtonDefaults.$stable << 12, 14), null, null, null, null, ComposableLambdaKt.rememberComposableLambda(2054517569, true, new DeleteButtonContent(state), composer3, 54), composer3, 805306368, 490);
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
