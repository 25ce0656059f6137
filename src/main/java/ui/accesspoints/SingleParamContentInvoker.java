/*
 * Repeats a signal-bar call with the stored int parameter and change flags: kind 0 draws
 * AccessPointComposables.SignalBars, and any other kind draws
 * NetworkTreeScreenV2Kt.NetworkSignalBars.
 */
package ui.accesspoints;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ui.networktree.NetworkTreeScreenV2Kt;

public final class SingleParamContentInvoker implements Function2 {
    public final int kind;
    /**
     * Passed unchanged as the only argument to whichever bars composable kind selects.
     */
    public final int param;
    public final int changedFlags;

    public SingleParamContentInvoker(int param, int changedFlags, int kind) {
        this.kind = kind;
        this.param = param;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                // Both branches set the lowest bit before updateChangedFlags, so the repeated call
                // is forced rather than skipped.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AccessPointComposables.SignalBars(this.param, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                NetworkTreeScreenV2Kt.NetworkSignalBars(this.param, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
