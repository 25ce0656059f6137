/*
 * Renders the save Button of the customer management screen. Its click handler is an
 * ApplyCustomerProfileAction kept in the composer's remembered slots and rebuilt only when one of
 * its checked inputs changes. The button is disabled while the ui state reports a device action in
 * progress. Its label comes from CustomerComposables.FooterLambda.
 */
package app.ui.customers;

import app.dashboard.ApplyCustomerProfileAction;

import android.content.Context;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Class SaveButtonContent represents composable function 'invoke'
 */
public final class SaveButtonContent implements Function2 {
    public final CustomerViewModel owner;
    public final State uiState;
    public final CoroutineScope scope;
    public final Context context;
    public final SnackbarHostState snackbarHostState;
    /**
     * Read only for its busy flag. Reading it during composition makes the button recompose when
     * that flag changes.
     */
    public final State enabledState;

    public SaveButtonContent(final CustomerViewModel owner, final State uiState, final CoroutineScope scope, final Context context, final SnackbarHostState snackbarHostState, final State enabledState) {
        this.owner = owner;
        this.uiState = uiState;
        this.scope = scope;
        this.context = context;
        this.snackbarHostState = snackbarHostState;
        this.enabledState = enabledState;
    }

    @Override
    public final Object invoke(final Object modifier, final Object content) {
        Composer unsafeComposer = (Composer) modifier;
        int unsafeDispatchReceiver = ((Number) content).intValue();
        if ((unsafeDispatchReceiver & 3) == 2 && unsafeComposer.getSkipping() == true) {
            unsafeComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-434131770, unsafeDispatchReceiver, -1,
                    "com.galnemex.mikrotik.ui.customers.CustomerManagementScreen.<anonymous> (CustomerManagementScreen.kt:334)");
            }
            // This call and endReplaceGroup must pair up around the remember block, so that the
            // slots it uses stay inside one group under this key.
            unsafeComposer.startReplaceGroup(2094433004);
            CustomerViewModel owner = this.owner;
            boolean ownerChanged = unsafeComposer.changedInstance(owner);
            State uiState = this.uiState;
            // The checks are joined with the non-short-circuit | so that every changed call runs.
            // Each call also stores the new value in the composer, and a skipped call would leave
            // a stale value for the next comparison. snackbarHostState is not among the checks, so
            // a new host state on its own does not rebuild the action.
            boolean invalid = ownerChanged | unsafeComposer.changed(uiState) | unsafeComposer.changedInstance(scope)
                    | unsafeComposer.changedInstance(context);
            Object remembered = unsafeComposer.rememberedValue();
            // An empty slot means this is the first composition at this position, so the action is
            // created even though no input has changed.
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                ApplyCustomerProfileAction action = new ApplyCustomerProfileAction(owner, uiState, context, scope, snackbarHostState);
                unsafeComposer.updateRememberedValue(action);
                remembered = action;
            }
            Function0 onClick = (Function0) remembered;
            unsafeComposer.endReplaceGroup();
            // The button is enabled exactly when getDeviceActionBusy() returns false. The trailing
            // int arguments are Compose's packed change flags and default flags.
            ButtonKt.Button(onClick, null,
                !((CustomerUiState) this.enabledState.getValue()).getDeviceActionBusy(),
                null, null, null, null,
                null, null,
                (Function3) CustomerComposables.FooterLambda,
                unsafeComposer,
                805306368,
                506);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
