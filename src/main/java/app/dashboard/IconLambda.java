/*
 * Draws a fixed cloud-download icon as a composable lambda with no fields, shared through
 * INSTANCE.
 */
package app.dashboard;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.icons.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconLambda implements Function2 {

    public static final IconLambda INSTANCE = new IconLambda();

    @Override
    public final Object invoke(Object it, Object paramChanged) {
        Composer composer = (Composer) it;
        int changed = ((Number) paramChanged).intValue();
        // The body is skipped only when the low two bits of changed equal 2 and the composer
        // reports it may skip. For example, changed 2 while skipping calls skipToGroupEnd, while
        // changed 0 or 3 always draws.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Trace events are started and ended only while tracing is in progress.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(721847264, changed, -1, "com.galnemex.mikrotik.ui.dashboard.ComposableSingletons$DashboardDialogsKt.lambda-38.<anonymous> (DashboardDialogs.kt:1355)");
            }

            // The icon gets no content description.
            String string = null;

            IconKt.Icon_ww6aTOc(
                    AppIcons.getCloudDownload(),
                    string,
                    SizeKt.size_3ABfNKs(
                            Modifier.Companion,
                            18f
                    ),
                    0L,
                    composer,
                    432,
                    8
            );

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
