/*
 * Composable body that draws the stored vector icon at size 21 inside padding of 10. The icon is
 * tinted with the theme's onTertiaryContainer colour and given a null content description. It
 * skips its work when recomposition allows, and wraps drawing in trace events only while tracing
 * runs.
 */
package app.fendevia;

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
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ColorSchemeKt;

public final class GraphMessageIcon implements Function2 {
    public final ImageVector icon;

    public GraphMessageIcon(ImageVector imageVector) {
        this.icon = imageVector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        // Only the low two bits of the changed mask are tested. For example, 6 gives 6 & 3 = 2 and
        // skips when the composer allows it, while 3 or 7 always redraws.
        if ((iIntValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-758983958, iIntValue, -1, "com.galnemex.mikrotik.ui.fendevia.GraphMessagePanel.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FendeViaScreen.kt:936)");
            }
            // Padding is applied before size, so the 21 box sits inside the 10 margin rather than
            // the margin cutting into it.
            Modifier modifierSize_3ABfNKs = SizeKt.size_3ABfNKs(PaddingKt.padding_3ABfNKs(Modifier.Companion, 10f), 21f);
            long onTertiaryContainer_0d7_KjU = ColorSchemeKt.getOnTertiaryContainer_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable));
            IconKt.Icon_ww6aTOc(this.icon, null, modifierSize_3ABfNKs, onTertiaryContainer_0d7_KjU, composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
