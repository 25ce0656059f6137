/*
 * Restart lambda that calls ConfirmPrintDialog again with the visibility, UI state, both callbacks
 * and changed flags captured when it was created. Both kind values make the same call.
 */
package ui.cardgenerator;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class FlaggedRecomposeUpdater implements Function2 {
    /**
     * Set by the constructor; the switch below makes the same call whichever value it holds.
     */
    public final int kind;
    public final boolean $visible;
    public final UiState $uiState;
    public final Function0 $onConfirm;
    public final Function0 $onCancel;
    /**
     * Changed flags of the first call. Bit 1 is ORed in, and the result is passed through
     * updateChangedFlags before reuse.
     */
    public final int $$changed;

    public FlaggedRecomposeUpdater(boolean z, UiState uiState, Function0 onConfirm, Function0 nodeFactory, int i, int kind) {
        this.kind = kind;
        this.$visible = z;
        this.$uiState = uiState;
        this.$onConfirm = onConfirm;
        this.$onCancel = nodeFactory;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                // The second argument is read only for its cast; the composer comes from the
                // first.
                CardGeneratorScreenKt.ConfirmPrintDialog(this.$visible, this.$uiState, this.$onConfirm, this.$onCancel, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            default:
                ((Integer) obj2).intValue();
                CardGeneratorScreenKt.ConfirmPrintDialog(this.$visible, this.$uiState, this.$onConfirm, this.$onCancel, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
