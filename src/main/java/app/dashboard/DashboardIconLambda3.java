/*
 * Renders a dashboard icon 22 dp square in the theme's primary colour, with the
 * R.string.dashboard_60 text as its content description. It is exposed as a single shared
 * Function2 that Compose invokes with a Composer and change flags.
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

import app.icons.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ColorSchemeKt;

public final class DashboardIconLambda3 implements Function2 {
    /**
     * Captures no state, so the same object can be handed out wherever this icon content is
     * needed.
     */
    public static final DashboardIconLambda3 INSTANCE = new DashboardIconLambda3();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        // Rendering is bypassed when the flags' low two bits are 2 and the composer can skip.
        // Otherwise the icon is emitted again.
        if ((iIntValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-471109845, iIntValue, -1, "com.galnemex.mikrotik.ui.dashboard.ComposableSingletons$DashboardDialogsKt.lambda-76.<anonymous> (DashboardDialogs.kt:2397)");
            }
            ImageVector imageVarDashboardIcon = AppIcons.dashboardIcon();
            String strStringResource = StringResources_androidKt.stringResource(R.string.dashboard_60, composer, 0);
            // Because the primary colour is looked up in composition, the icon follows the current
            // MaterialTheme colour scheme.
            long primaryColor = ColorSchemeKt.getPrimary_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable));
            IconKt.Icon_ww6aTOc(imageVarDashboardIcon, strStringResource, SizeKt.size_3ABfNKs(Modifier.Companion, 22f), primaryColor, composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
