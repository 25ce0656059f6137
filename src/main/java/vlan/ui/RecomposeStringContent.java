/*
 * Restart callback for three label-and-switch composables that share one parameter shape: text,
 * enabled flag and change callback. Kind 0 re-runs toggleRow, kind 1 re-runs FieldToggleRow from
 * the card generator screen, and any other kind re-runs PropertyToggle from the element properties
 * sheet. The values captured at the original call are passed again unchanged.
 */
package vlan.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ui.cardgenerator.CardGeneratorScreenKt;
import ui.cardgenerator.ElementPropertiesSheetKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RecomposeStringContent implements Function2 {
    public final int kind;
    public final String text;
    public final boolean enabled;
    public final Function1 content;
    public final int changedFlags;

    /**
     * Parameter order differs from field order: the flags and the kind come first, then the
     * callback, the text and the enabled flag. The two ints sit side by side, so swapping them
     * still compiles but picks the wrong row.
     */
    public RecomposeStringContent(int changedFlags, int kind, Function1 content, String text, boolean enabled) {
        this.kind = kind;
        this.text = text;
        this.enabled = enabled;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                // Each branch forces the lowest change bit before updateChangedFlags, so the
                // re-run recomposes; the argument passed to invoke plays no part.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                VlanScreenKt.toggleRow(this.text, this.enabled, this.content, composer, updateChangedFlags);
                break;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CardGeneratorScreenKt.FieldToggleRow(this.text, this.enabled, this.content, composer, updateChangedFlags2);
                break;
            default:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ElementPropertiesSheetKt.PropertyToggle(this.text, this.enabled, this.content, composer, updateChangedFlags3);
                break;
        }
        return Unit.INSTANCE;
    }
}
