/*
 * Replays a DashboardComponentsKt.miniBadge call with its stored text, two flags, long value and
 * modifier, so a recompose scope can redraw the badge alone.
 */
package app.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifiedTextContent implements Function2 {
    public final String text;
    public final boolean enabled;
    public final boolean visible;
    public final long value;
    public final Modifier modifier;
    public final int changedFlags;

    public ModifiedTextContent(
            String text,
            boolean enabled,
            boolean visible,
            long value,
            Modifier modifier,
            int changedFlags
    ) {
        this.text = text;
        this.enabled = enabled;
        this.visible = visible;
        this.value = value;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        // Bit 0 is set and the mask re-encoded so the badge recomposes. The incoming changed
        // argument is ignored, and miniBadge receives no defaults mask.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        DashboardComponentsKt.miniBadge(text, enabled, visible, value, modifier, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
