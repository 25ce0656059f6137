/*
 * Draws the copy icon as a stateless composable body with one shared instance.
 * ComposableSingletons registers it as composable33 under the same key it traces with. The icon is
 * 20 dp, tinted with the theme's primary colour, and labelled for accessibility with the
 * action_copy string resource.
 */
package ui.broadband;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.galnemex.mikrotik.R;
import app.icons.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ColorSchemeKt;

public final class CopyIconLambda implements Function2 {
    /**
     * One instance serves every caller, since the body keeps no state.
     */
    public static final CopyIconLambda INSTANCE = new CopyIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips the body when the low two bits of the changed flags are 2 and the composer permits
        // skipping.
        if (!((intValue & 3) == 2 && composer.getSkipping())) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-371962954, intValue, -1, "com.galnemex.mikrotik.ui.broadband.ComposableSingletons$BroadbandScreenKt.lambda-33.<anonymous> (BroadbandScreen.kt:582)");
            }
            // The colour scheme is read from MaterialTheme each time the body runs, so a theme
            // change recolours the icon. The 20f argument is the size in dp.
            IconKt.Icon_ww6aTOc(AppIcons.copy(), StringResources_androidKt.stringResource(R.string.action_copy, composer, 0), SizeKt.size_3ABfNKs(Modifier.Companion, 20f), ColorSchemeKt.getPrimary_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
