/*
 * Draws the diagnosis icon tinted with the theme's extended icon color, as reusable composable
 * content. The icon is 22 dp inside 9 dp of padding on every side, so it takes up 40 dp square in
 * all. When Compose reports no changed inputs and skipping is allowed, the group is skipped.
 */
package ui.diagnostics;

import app.compose.lowered.PaddingKt;
import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import app.icons.AppIcons;
import app.theme.ThemeKt;
import kotlin.jvm.functions.Function2;

public final class SizedIconLambda implements Function2 {
    public static final SizedIconLambda INSTANCE = new SizedIconLambda();

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        int intValue = ((Number) object2).intValue();
        // Equal to 2 in the low two bits means no input changed, so with skipping enabled the
        // previous result is kept.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // The key matches the one composableLambdaNine is built with in
                // DiagnosisComposables.
                ComposerKt.traceEventStart(-1200233226, intValue, -1, "com.galnemex.mikrotik.ui.diagnostics.ComposableSingletons$DiagnosisScreenKt.lambda-9.<anonymous> (DiagnosisScreen.kt:819)");
            }
            ImageVector imageVector = AppIcons.diagnosisIcon();
            // The tint is read from the current theme on every composition, so a theme switch
            // recolors the icon.
            long tint = ThemeKt.getExtColors(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable).getIconTint();
            // Padding is applied before size, so the 22 dp size covers only the inner area: 9 + 22
            // + 9 gives 40 dp across.
            IconKt.Icon_ww6aTOc(imageVector, null, SizeKt.size_3ABfNKs(PaddingKt.padding_3ABfNKs(Modifier.Companion, 9f), 22f), tint, composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
