/*
 * Draws a 16 dp error icon, tinted with the theme's error color and without a content description,
 * as a shared composable called with a Composer and a changed mask.
 */
package app.dashboard;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;
import app.icons.AppIcons;
import kotlin.Unit;
import app.compose.lowered.ColorSchemeKt;

public final class DashboardErrorIconComposable implements Function2 {
    public static final DashboardErrorIconComposable INSTANCE = new DashboardErrorIconComposable();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The body is skipped when the low two bits of the mask are exactly 2 and the composer
        // reports skipping. A mask of 6 gives 6 & 3 = 2 and may skip; a mask of 3 gives 3 and
        // always draws.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Tracing starts only while a trace is active, and the matching end below is guarded the
        // same way, so the start and end calls stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2017079891, changed, -1, "com.galnemex.mikrotik.ui.dashboard.ComposableSingletons$DashboardScreenKt.lambda-10.<anonymous> (DashboardScreen.kt:461)");
        }
        // The tint is read from MaterialTheme's color scheme on each run, so a change of theme
        // recolors the icon. The info and settings icons pass a tint of 0L instead.
        IconKt.Icon_ww6aTOc(AppIcons.errorIcon(), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, 16f), ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 432, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
