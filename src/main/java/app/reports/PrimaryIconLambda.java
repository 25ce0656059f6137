/*
 * Stateless composable that draws the reports icon in the theme's onPrimary colour with no content
 * description. It captures nothing, so one INSTANCE is reused everywhere.
 */
package app.reports;

import app.compose.lowered.PaddingKt;
import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.icons.AppIcons;
import app.compose.lowered.ColorSchemeKt;

public final class PrimaryIconLambda implements Function2 {
    public static final PrimaryIconLambda INSTANCE = new PrimaryIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Draws only when the flags report a change or the composer cannot skip.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-408317399, intValue, -1, "com.galnemex.mikrotik.ui.reports.ComposableSingletons$UsageReportsScreenKt.lambda-16.<anonymous> (UsageReportsScreen.kt:242)");
            }
            // Padding 14 wraps an icon sized 30, giving 14 + 30 + 14 = 58 across. The tint is read
            // from the colour scheme on each pass, so it tracks theme changes.
            IconKt.Icon_ww6aTOc(AppIcons.reports(), (String) null, SizeKt.size_3ABfNKs(PaddingKt.padding_3ABfNKs(Modifier.Companion, 14f), 30f), ColorSchemeKt.getOnPrimary_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
