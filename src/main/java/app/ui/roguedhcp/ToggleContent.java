/*
 * Replays RogueDhcpScreenKt.ApplyButton with the stored selected and enabled flags, click handler,
 * and changed flags with bit 0 set; p2 is unboxed but its value is not used.
 */
package app.ui.roguedhcp;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleContent implements Function2 {

    public final boolean selected;
    public final boolean enabled;
    public final Function0 onClick;

    public final int changed;

    public ToggleContent(boolean selected, boolean enabled, Function0 onClick, int changed) {
        this.selected = selected;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        RogueDhcpScreenKt.ApplyButton(this.selected, this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
