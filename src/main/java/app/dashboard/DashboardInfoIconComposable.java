/*
 * Draws an 18 dp info icon without a content description, as a shared composable called with a
 * Composer and a changed mask.
 */
package app.dashboard;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;
import app.icons.AppIcons;
import kotlin.Unit;

public final class DashboardInfoIconComposable implements Function2 {
    public static final DashboardInfoIconComposable INSTANCE = new DashboardInfoIconComposable();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When the low two bits equal 2 and the composer is skipping, it jumps to the end of the
        // group without drawing. For example, a mask of 2 skips here, while a mask of 1 draws.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1215710576, changed, -1, "com.galnemex.mikrotik.ui.dashboard.ComposableSingletons$DashboardDialogsKt.lambda-55.<anonymous> (DashboardDialogs.kt:1723)");
        }
        // Passes 0L as the tint and 8 as the last argument, where the error icon passes a theme
        // color and 0.
        IconKt.Icon_ww6aTOc(AppIcons.infoIcon(), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, 18f), 0L, composer, 432, 8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
