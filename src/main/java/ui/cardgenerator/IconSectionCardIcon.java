/*
 * Composable lambda that draws a vector icon supplied by the caller for a section card. The icon
 * has no content description and uses the theme's onSurface color; the lambda skips itself when
 * Compose reports no change.
 */
package ui.cardgenerator;

import app.compose.lowered.PaddingKt;
import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.compose.lowered.ColorSchemeKt;

/**
 * ComposableFunction2 invoking Icon(ic, null, Modifier.padding(8.dp).size(20.dp), onSurface, $composer, 432, 0) — for IconSectionCard.
 */
public final class IconSectionCardIcon implements Function2 {
    /**
     * Icon given at construction; each instance draws only this vector.
     */
    public final ImageVector $ic;

    public IconSectionCardIcon(ImageVector imageVector) {
        this.$ic = imageVector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Changed bits ending in 2 with a skipping composer mean nothing is redrawn and the group
        // is jumped over.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-917986879, intValue, -1, "com.galnemex.mikrotik.ui.cardgenerator.IconSectionCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CardGeneratorScreen.kt:1259)");
            }
            // Padding is applied before size, so the 20 dp icon sits inside 8 dp on each side and
            // takes 36 dp in total. The null description leaves it out of accessibility
            // announcements.
            IconKt.Icon_ww6aTOc(this.$ic, (String) null, SizeKt.size_3ABfNKs(PaddingKt.padding_3ABfNKs(Modifier.Companion, 8f), 20f), ColorSchemeKt.getOnSurface_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
