/*
 * Captures the arguments of one PositionSliders call, meaning x, y, width, height, the enabled
 * flag and one change callback for each value. invoke can then run PositionSliders again with a
 * new Composer and the same values.
 */
package ui.cardgenerator;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class CardLayoutLambda implements Function2 {

    public final float x;
    public final float y;
    public final float width;
    public final float height;
    public final boolean enabled;
    public final Function1 onXChange;
    public final Function1 onYChange;
    public final Function1 onWidthChange;
    public final Function1 onHeightChange;
    public final int changed;

    public CardLayoutLambda(float x, float y, float width, float height, boolean enabled, Function1 onXChange, Function1 onYChange, Function1 onWidthChange, Function1 onHeightChange, int changed) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.enabled = enabled;
        this.onXChange = onXChange;
        this.onYChange = onYChange;
        this.onWidthChange = onWidthChange;
        this.onHeightChange = onHeightChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The Composer comes from the first argument and the second is ignored. The changed mask
        // gets bit 0 set so this call is forced to run rather than skip.
        ElementPropertiesSheetKt.PositionSliders(x, y, width, height, enabled, onXChange, onYChange, onWidthChange, onHeightChange, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(changed | 0x1));
        return Unit.INSTANCE;
    }
}
