/*
 * Renders a short text in a given color at 9 sp with small padding, using the small label
 * typography. Text and color are fixed at construction and read on every invoke, so showing
 * different text needs a new instance.
 */
package ui.accesspoints;

import app.compose.lowered.PaddingKt;
import androidx.compose.material3.MaterialTheme;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Small padded label text shown inside a device card. */
public final class DeviceCardLabel implements Function2 {
    /**
     * Color packed into a long, passed unchanged to Text.
     */
    public final long color;
    public final String text;

    public DeviceCardLabel(String text, long color) {
        this.text = text;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips only when the low two bits are 2, meaning no change was reported, and the composer
        // allows skipping. For example, flags 2 while skipping jump to the group end, and flags 0
        // always draw.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1487122608, intValue, -1, "com.galnemex.mikrotik.ui.accesspoints.DeviceCardV2.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AccessPointsScreenV2.kt:1954)");
            }
            // Padding is 5 dp horizontal and 1 dp vertical. The explicit 9 sp size overrides the
            // size in the labelSmall style, while the style's other attributes still apply.
            TextKt.Text__4IGK_g(this.text, PaddingKt.padding_VpY3zN4(Modifier.Companion, 5f, 1f), this.color, TextUnitKt.getSp(9), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getLabelSmall(), composer, 3120, 0, 65520);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
