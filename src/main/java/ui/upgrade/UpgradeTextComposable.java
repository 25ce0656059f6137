/*
 * Draws one stepIndicator with the text and the enabled, selected and expanded flags given at
 * construction. invoke passes $$changed with its lowest bit set through updateChangedFlags, and
 * passes $$default unchanged. The Integer second argument is only checked with getClass, which
 * throws NullPointerException if it is null.
 */
package ui.upgrade;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UpgradeTextComposable implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final boolean $enabled;
    public final boolean $expanded;
    public final boolean $selected;
    public final String $text;

    public UpgradeTextComposable(int changed, int defaults, String text, boolean enabled, boolean selected, boolean expanded) {
        this.$text = text;
        this.$enabled = enabled;
        this.$selected = selected;
        this.$expanded = expanded;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        RouterOsUpgradeScreenKt.stepIndicator(this.$text, this.$enabled, this.$selected, this.$expanded, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
