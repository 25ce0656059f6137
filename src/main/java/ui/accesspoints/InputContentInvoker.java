/*
 * Captures every argument of one AccessPointComposables.unifiedProgress call so that the call can
 * be repeated later with a fresh Composer, redrawing that composable on its own.
 */
package ui.accesspoints;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class InputContentInvoker implements Function2 {
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean focused;
    public final String label;
    public final float weight;
    public final String hint;
    public final String value;
    public final Function0 onValueChange;
    public final Function0 onFocus;
    public final Function0 onDone;
    /**
     * Change flags from the original call; the lowest bit is set before updateChangedFlags, which
     * forces the repeated call instead of letting it be skipped as unchanged.
     */
    public final int changedFlags;

    public InputContentInvoker(boolean enabled, boolean readOnly, boolean focused, String label, float weight, String hint, String value, Function0 onValueChange, Function0 onFocus, Function0 onDone, int changedFlags) {
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.focused = focused;
        this.label = label;
        this.weight = weight;
        this.hint = hint;
        this.value = value;
        this.onValueChange = onValueChange;
        this.onFocus = onFocus;
        this.onDone = onDone;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        AccessPointComposables.unifiedProgress(this.enabled, this.readOnly, this.focused, this.label, this.weight, this.hint, this.value, this.onValueChange, this.onFocus, this.onDone, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
