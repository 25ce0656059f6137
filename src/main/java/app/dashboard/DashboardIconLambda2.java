/*
 * Stateless composable singleton that draws the AppIcons stats icon at 18 dp. Its content
 * description comes from the dashboard_21 string resource, and its tint is the onSurfaceVariant
 * color of the current MaterialTheme. Its trace key matches the one
 * DashboardComponentsLambdas.lambda7 is built with.
 */
package app.dashboard;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.galnemex.mikrotik.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.icons.AppIcons;
import app.compose.lowered.ColorSchemeKt;

public final class DashboardIconLambda2 implements Function2 {

    public static final DashboardIconLambda2 INSTANCE = new DashboardIconLambda2();

    @Override
    public Object invoke(final Object composer, final Object changed) {
        Composer composer2 = (Composer) composer;
        int int2 = ((Number) changed).intValue();
        // If the changed bits report no change and the composer can skip, the group is skipped
        // before any resource or theme lookup.
        if ((int2 & 3) == 2) {
            if (composer2.getSkipping()) {
                composer2.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1173299417, int2, -1, "com.galnemex.mikrotik.ui.dashboard.ComposableSingletons$DashboardComponentsKt.lambda-7.<anonymous> (DashboardComponents.kt:1615)");
        }

        ImageVector imageVector = AppIcons.statsIcon();

        String stringResource;
        // Resolved through the composer during composition, so the label follows the current
        // configuration.
        stringResource = StringResources_androidKt.stringResource(R.string.dashboard_21, composer2, 0);

        IconKt.Icon_ww6aTOc(
                imageVector,
                stringResource,
                SizeKt.size_3ABfNKs(Modifier.Companion, 18f),
                ColorSchemeKt.getOnSurfaceVariant_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer2, MaterialTheme.$stable)),
                composer2,
                384,
                0
        );

        // Closes the trace event opened above, under the same condition.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
