/*
 * Repeats a SmartFilterBar call with the eleven arguments captured at construction, so the filter
 * bar can be redrawn on its own with a new Composer. Two flag words are kept because that call
 * takes two change-flag parameters.
 */
package ui.accesspoints;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentInvoker implements Function2 {
    public final int index;
    public final int count;
    public final StatusFilter state;
    public final int width;
    public final int height;
    public final int padding;
    public final boolean enabled;
    public final int mode;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final Function0 onRetry;
    /**
     * First flag word; only this one gets its lowest bit set before updateChangedFlags, which
     * marks the repeated call as forced.
     */
    public final int changedFlags;
    /**
     * Second flag word; it goes through updateChangedFlags as stored, with no forcing bit added.
     */
    public final int changedFlags1;

    public ScreenContentInvoker(int index, int count, StatusFilter state, int width, int height, int padding, boolean enabled, int mode, Function1 onSelect, Function0 onDismiss, Function0 onRetry, int changedFlags, int changedFlags1) {
        this.index = index;
        this.count = count;
        this.state = state;
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.enabled = enabled;
        this.mode = mode;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onRetry = onRetry;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        AccessPointComposables.SmartFilterBar(this.index, this.count, this.state, this.width, this.height, this.padding, this.enabled, this.mode, this.onSelect, this.onDismiss, this.onRetry, composer, updateChangedFlags, updateChangedFlags1);
        return Unit.INSTANCE;
    }
}
