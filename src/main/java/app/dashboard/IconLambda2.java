/*
 * Draws a cloud-download icon at a fixed size of 18 with no content description, as a shared
 * stateless composable lambda reused through INSTANCE.
 */
package app.dashboard;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import app.icons.AppIcons;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class IconLambda2 implements Function2 {
    public static final IconLambda2 INSTANCE = new IconLambda2();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // With the force bit clear, the second bit set and the composer skipping, the whole group
        // is skipped rather than the icon being emitted again.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and trace end are both gated on isTraceInProgress so they stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1118849475, changed, -1, "com.galnemex.mikrotik.ui.dashboard.ComposableSingletons$DashboardDialogsKt.lambda-71.<anonymous> (DashboardDialogs.kt:2101)");
            }
            IconKt.Icon_ww6aTOc(AppIcons.getCloudDownload(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 18), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
