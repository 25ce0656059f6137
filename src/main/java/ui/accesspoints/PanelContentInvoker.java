/*
 * Repeats a DiscoveryOutcomeCard call with the stored state, the onAction and onDismiss callbacks
 * and the change flags whenever it is invoked with a Composer. The kind field picks a switch
 * branch, but all three branches make the same call, so every kind draws the same card.
 */
package ui.accesspoints;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PanelContentInvoker implements Function2 {
    /**
     * Any value is accepted: 0, 1 and every other number all reach identical code.
     */
    public final int kind;
    public final AccessPointUiState state;
    public final Function0 onAction;
    public final Function0 onDismiss;
    public final int changedFlags;

    public PanelContentInvoker(AccessPointUiState state, Function0 onAction, Function0 onDismiss, int changedFlags, int kind) {
        this.kind = kind;
        this.state = state;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                // The lowest bit is set in the flags before updateChangedFlags, so the redrawn
                // card is not skipped as unchanged; the other two branches do the same.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AccessPointComposables.DiscoveryOutcomeCard(this.state, this.onAction, this.onDismiss, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AccessPointComposables.DiscoveryOutcomeCard(this.state, this.onAction, this.onDismiss, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AccessPointComposables.DiscoveryOutcomeCard(this.state, this.onAction, this.onDismiss, composer, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
