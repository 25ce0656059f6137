/*
 * Composable slot that renders a small status text for a queue. The label, the text color and the
 * replace group all depend on the queue's disabled flag, while padding, font size and weight stay
 * fixed. A disabled queue gets the disabled label in the theme's on-error-container color. An
 * active queue gets the active label in the on-primary-container color.
 */
package app.ui.queue;

import app.compose.lowered.PaddingKt;
import androidx.compose.material3.MaterialTheme;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import com.galnemex.mikrotik.R;

import app.navigation.UiHelpers;
import app.network2.SimpleQueue;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ColorSchemeKt;

public final class StatusLabel implements Function2 {
    public final SimpleQueue item;

    public StatusLabel(SimpleQueue simpleQueue) {
        this.item = simpleQueue;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object p1) {
        Composer $composer = (Composer) composer;
        int dirty = ((Number) p1).intValue();
        if ((dirty & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1262652142, dirty, -1, "com.galnemex.mikrotik.ui.queue.QueueDetailSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous> (QueueScreen.kt:810)");
            }
            // Separate group keys for the two label lookups keep the string reads from being
            // matched to each other when the disabled flag flips between recompositions.
            int groupKey = this.item.getDisabled() ? -700203356 : -700201821;
            int resId = this.item.getDisabled() ? R.string.settings_disabled : R.string.um_status_active;
            String text = UiHelpers.stringResourceAt($composer, groupKey, resId, $composer, 0);
            // The padding is 10 units horizontally and 4 vertically. Together with the fixed 11 sp
            // semibold text, it does not vary with the queue state.
            Modifier modifier = PaddingKt.padding_VpY3zN4(Modifier.Companion, 10f, 4f);
            long fontSize = TextUnitKt.getSp(11);
            FontWeight fontWeight = FontWeight.Companion.getSemiBold();
            long color;
            // Each color branch opens its own replace group because it reads the color scheme from
            // the theme. The single endReplaceGroup after the if closes whichever group was
            // opened, so each branch must open exactly one.
            if (this.item.getDisabled()) {
                $composer.startReplaceGroup(-700191894);
                color = ColorSchemeKt.getOnErrorContainer_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme($composer, MaterialTheme.$stable));
            } else {
                $composer.startReplaceGroup(-700190356);
                color = ColorSchemeKt.getOnPrimaryContainer_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme($composer, MaterialTheme.$stable));
            }
            $composer.endReplaceGroup();
            TextKt.Text__4IGK_g(text, modifier, color, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 199728, 0, 131024);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
