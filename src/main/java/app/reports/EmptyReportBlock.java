/*
 * Composable content that draws one message as padded body text in the theme's onSurfaceVariant
 * colour. The message is fixed at construction, so each instance renders a single string, while
 * the composer and changed flags come from the caller.
 */
package app.reports;

import app.compose.lowered.PaddingKt;
import androidx.compose.material3.MaterialTheme;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ColorSchemeKt;

public final class EmptyReportBlock implements Function2 {
    public final String message;

    public EmptyReportBlock(String str) {
        this.message = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits equal 2, no argument has changed, so a composer that is skipping
        // jumps to the group end and keeps the previous output.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1730431309, intValue, -1, "com.galnemex.mikrotik.ui.reports.EmptyReportBlock.<anonymous> (UsageReportsScreen.kt:391)");
            }
            Modifier modifier = PaddingKt.padding_3ABfNKs(Modifier.Companion, 20f);
            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
            int i = MaterialTheme.$stable;
            // Typography and colour are read from MaterialTheme on every composition, so a theme
            // change restyles the message without rebuilding this object.
            TextStyle bodyMedium = materialTheme.getTypography(composer, i).getBodyMedium();
            long onSurfaceVariant = ColorSchemeKt.getOnSurfaceVariant_0d7_KjU(materialTheme.getColorScheme(composer, i));
            TextKt.Text__4IGK_g(this.message, modifier, onSurfaceVariant, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyMedium, composer, 48, 0, 65528);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
