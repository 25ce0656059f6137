/*
 * Restart callback that re-runs bulkIpPart with every value captured at the original call. These
 * are its text, label, colour function, text size, enabled flag, modifier and selected flag.
 */
package vlan.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextLabelContent implements Function2 {
    public final String text;
    public final String label;
    public final Function1 colors;
    public final long textSize;
    public final boolean enabled;
    public final Modifier modifier;
    public final boolean selected;
    public final int changedFlags;
    public final int extraFlags;

    public TextLabelContent(String text, String label, Function1 colors, long textSize, boolean enabled, Modifier modifier, boolean selected, int changedFlags, int extraFlags) {
        this.text = text;
        this.label = label;
        this.colors = colors;
        this.textSize = textSize;
        this.enabled = enabled;
        this.modifier = modifier;
        this.selected = selected;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only changedFlags gets the forced bit and the restart adjustment. extraFlags is passed
        // through unchanged as the last argument, and the flag value given to invoke is only cast
        // and never read.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        VlanScreenKt.bulkIpPart(this.text, this.label, this.colors, this.textSize, this.enabled, this.modifier, this.selected, composer, updateChangedFlags, this.extraFlags);
        return Unit.INSTANCE;
    }
}
