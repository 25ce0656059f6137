/*
 * Draws the cloud-download icon at 18 dp without a content description, as a shared composable
 * called with a Composer and a changed mask.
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

public final class SettingsIconComposable implements Function2 {
    public static final SettingsIconComposable INSTANCE = new SettingsIconComposable();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The body is skipped only when the low two bits of the mask equal 2 and the composer
        // reports skipping. For example, a mask of 6 can skip, while a mask of 0 always draws.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1956181523, changed, -1, "com.galnemex.mikrotik.ui.dashboard.ComposableSingletons$DashboardDialogsKt.lambda-57.<anonymous> (DashboardDialogs.kt:1763)");
        }
        // Passes 0L as the tint and 8 as the last argument, the same values the info icon uses.
        IconKt.Icon_ww6aTOc(AppIcons.getCloudDownload(), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, 18f), 0L, composer, 432, 8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
