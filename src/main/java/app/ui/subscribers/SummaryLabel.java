/*
 * Draws the stored text as a semi-bold medium label with 10 dp horizontal and 5 dp vertical
 * padding. It takes its style from the current Material theme typography.
 */
package app.ui.subscribers;

import app.compose.lowered.PaddingKt;
import androidx.compose.material3.MaterialTheme;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SummaryLabel implements Function2 {
    public final String text;

    public SummaryLabel(String string) {
        this.text = string;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        int i = ((Number) object2).intValue();
        // Skipping keeps the last output when the change flags show nothing changed and the
        // composer allows it.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-646448912, i, -1,
                        "com.galnemex.mikrotik.ui.subscribers.SubscriberSummaryCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SubscribersScreen.kt:395)");
            }
            Modifier modifier = PaddingKt.padding_VpY3zN4(Modifier.Companion, 10f, 5f);
            // The typography is read through the composer, so the label follows theme changes. The
            // explicit semi-bold weight overrides whatever weight labelMedium carries.
            TextStyle textStyle = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getLabelMedium();
            FontWeight fontWeight = FontWeight.Companion.getSemiBold();
            TextKt.Text__4IGK_g(this.text,
                    modifier, 0L, 0L, null, fontWeight, null,
                    0L, null, null, 0L, 0, false, 0,
                    0, null, textStyle, composer,
                    196656, 0, 65500);
            // The end marker is emitted only under an active trace, matching the start marker
            // above.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
