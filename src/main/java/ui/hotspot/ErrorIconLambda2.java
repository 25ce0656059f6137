/*
 * Singleton content lambda that draws AppIcons.errorIcon() at 16 dp, tinted with the error color
 * of the current MaterialTheme color scheme. The color is read through the composer on every run,
 * so a theme change brings in the new error color on the next recomposition.
 */
package ui.hotspot;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;
import app.icons.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ColorSchemeKt;

public final class ErrorIconLambda2 implements Function2 {
    public static final ErrorIconLambda2 instance = new ErrorIconLambda2();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The body runs unless the low two bits of the flags equal 2 and the composer permits
        // skipping.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-939469425, intValue, -1, "com.galnemex.mikrotik.ui.hotspot.ComposableSingletons$HotspotScreenKt.lambda-52.<anonymous> (HotspotScreen.kt:1159)");
            }
            ImageVector vector = AppIcons.errorIcon();
            long errorColor = ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable));
            // Unlike the placeholder and sort icons, a real color is passed here and the last
            // argument is 0 instead of 8.
            IconKt.Icon_ww6aTOc(vector, null, SizeKt.size_3ABfNKs(Modifier.Companion, 16f), errorColor, composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
