/*
 * Runs the print confirmation dialog composable again with arguments captured at construction, as
 * a Function2 that takes a Composer and an integer it ignores. Both variant branches pass the same
 * stored visibility flag, UI state and two callbacks to
 * HotspotCardGeneratorScreenKt.ConfirmPrintDialog with an updated changed mask, then return Unit.
 */
package ui.cardgenerator;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeBlockLambda implements Function2 {
    public final CardPrintUiState state;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    /**
     * Passed as the dialog's first argument unchanged on every call.
     */
    public final boolean visible;
    /**
     * The changed mask captured when this lambda was built; invoke derives the dialog's mask from
     * it rather than from the integer it is given.
     */
    public final int changed;
    /**
     * Only selects a branch in invoke: 0 takes the first case and every other value takes the
     * default, and both make the same dialog call.
     */
    public final int variant;

    public ComposeBlockLambda(boolean z, CardPrintUiState cardPrintUiState, Function0 nodeFactory, Function0 nodeFactory2, int i, int i2) {
        this.variant = i2;
        this.visible = z;
        this.state = cardPrintUiState;
        this.onConfirm = nodeFactory;
        this.onDismiss = nodeFactory2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0:
                Composer it = (Composer) p0;
                ((Integer) p1).intValue();
                // Setting bit 0 marks the call as forced before updateChangedFlags runs. For
                // example, a stored 6 becomes 7, so the dialog body runs even if its inputs look
                // unchanged.
                int i = this.changed | 1;
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i);
                boolean z = this.visible;
                CardPrintUiState cardPrintUiState = this.state;
                Function0 nodeFactory = this.onConfirm;
                // The Composer given to invoke is the one passed on, so the dialog composes into
                // the caller's current position.
                HotspotCardGeneratorScreenKt.ConfirmPrintDialog(z, cardPrintUiState, nodeFactory, this.onDismiss, it, iUpdateChangedFlags);
                break;
            default:
                Composer it2 = (Composer) p0;
                ((Integer) p1).intValue();
                int i2 = this.changed | 1;
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i2);
                boolean z2 = this.visible;
                CardPrintUiState cardPrintUiState2 = this.state;
                Function0 nodeFactory2 = this.onConfirm;
                HotspotCardGeneratorScreenKt.ConfirmPrintDialog(z2, cardPrintUiState2, nodeFactory2, this.onDismiss, it2, iUpdateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
