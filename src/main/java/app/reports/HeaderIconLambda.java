/*
 * Stateless composable content that draws the check icon at size 18 with no content description.
 * It captures nothing, so the single shared INSTANCE serves every caller.
 */
package app.reports;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.icons.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HeaderIconLambda implements Function2 {
    public static final HeaderIconLambda INSTANCE = new HeaderIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips when the flags report no change and the composer allows skipping. Otherwise it
        // draws, wrapped in trace events only while tracing is running.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1148010547, intValue, -1, "com.galnemex.mikrotik.ui.reports.ComposableSingletons$UsageReportsScreenKt.lambda-6.<anonymous> (UsageReportsScreen.kt:114)");
            }
            IconKt.Icon_ww6aTOc(AppIcons.checkIcon(), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, 18f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
