/*
 * Shared, stateless composable that draws the placeholder icon at 18 dp, tinted with the warning
 * colour from ThemeKt.getExtColors. Because the colour is read through the composer, the tint
 * follows the current theme.
 */
package ui.accesspoints;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.theme.ThemeKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.icons.AppIcons;

/**
 * Shared 18 dp icon drawn in the extended theme's warning colour (its fourth colour, obfuscated as d).
 */
public final class TintedIconLambda implements Function2 {
    public static final TintedIconLambda INSTANCE = new TintedIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // With no changed input and a composer that can skip, the earlier output is kept and the
        // icon is not drawn again.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-41579620, intValue, -1, "com.galnemex.mikrotik.ui.accesspoints.ComposableSingletons$AccessPointsScreenV2Kt.lambda-65.<anonymous> (AccessPointsScreenV2.kt:2390)");
            }
            // Unlike the other icon lambdas here, the tint is passed explicitly rather than left
            // at Icon's default; the null description keeps the icon silent for accessibility
            // services.
            IconKt.Icon_ww6aTOc(AppIcons.placeholderIcon(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 18f), ThemeKt.getExtColors(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable).getWarning(), composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
