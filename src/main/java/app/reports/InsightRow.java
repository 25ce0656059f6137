/*
 * Composable content that draws the icon given at construction, tinted with the theme's
 * onSecondaryContainer colour and with no content description. The colour is looked up on each
 * composition, so it follows theme changes.
 */
package app.reports;

import app.compose.lowered.PaddingKt;
import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ColorSchemeKt;

public final class InsightRow implements Function2 {
    public final ImageVector icon;

    public InsightRow(ImageVector imageVector) {
        this.icon = imageVector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // A composer that is skipping reuses the last output when the low two flag bits equal 2,
        // meaning nothing changed.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1114845289, intValue, -1, "com.galnemex.mikrotik.ui.reports.InsightRow.<anonymous>.<anonymous> (UsageReportsScreen.kt:295)");
            }
            // Padding is applied before size, so the icon itself is 22 across and the padding adds
            // 9 on each side, for 9 + 22 + 9 = 40 overall.
            Modifier modifier = SizeKt.size_3ABfNKs(PaddingKt.padding_3ABfNKs(Modifier.Companion, 9f), 22f);
            long onSecondaryContainer = ColorSchemeKt.getOnSecondaryContainer_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable));
            IconKt.Icon_ww6aTOc(this.icon, (String) null, modifier, onSecondaryContainer, composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
