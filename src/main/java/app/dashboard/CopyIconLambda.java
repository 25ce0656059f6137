/*
 * Draws a 22 dp copy icon, tinted with the theme's primary colour and labelled with the copy
 * action string as its content description. A single shared instance serves as the composable
 * lambda, taking a Composer and an int of change flags.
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

public final class CopyIconLambda implements Function2 {
    /**
     * One stateless instance serves every caller, because the lambda captures nothing.
     */
    public static final CopyIconLambda INSTANCE = new CopyIconLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        // The low two bits equal to 2 together with a skipping composer keep the earlier icon. Any
        // other case draws it again.
        if ((iIntValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1968064080, iIntValue, -1, "com.galnemex.mikrotik.ui.dashboard.ComposableSingletons$DashboardDialogsKt.lambda-75.<anonymous> (DashboardDialogs.kt:2393)");
            }
            ImageVector imageVarCopyIcon = AppIcons.copyIcon();
            // Resolving the label through the composer lets a locale change update the content
            // description on recomposition.
            String strStringResource = StringResources_androidKt.stringResource(R.string.action_copy, composer, 0);
            // The colour is read from MaterialTheme on each pass, so switching the colour scheme
            // retints the icon.
            long primaryColor = ColorSchemeKt.getPrimary_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable));
            IconKt.Icon_ww6aTOc(imageVarCopyIcon, strStringResource, SizeKt.size_3ABfNKs(Modifier.Companion, 22f), primaryColor, composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
