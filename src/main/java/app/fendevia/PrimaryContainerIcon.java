/*
 * Draws AppIcons.graphIcon() through one shared instance, using a modifier that pads by 10 and
 * then sets size 20. The tint is the onPrimaryContainer color of the current MaterialTheme color
 * scheme.
 */
package app.fendevia;

import app.compose.lowered.PaddingKt;
import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.icons.AppIcons;


import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import app.compose.lowered.ColorSchemeKt;

public final class PrimaryContainerIcon implements Function2 {

    public static final PrimaryContainerIcon INSTANCE = new PrimaryContainerIcon();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int num = ((Number) obj2).intValue();
        // Runs the body unless the low two bits of the flags are 2 and the composer may skip. For
        // example, flags 2 with skipping allowed jump straight to the group end.
        if ((num & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-391148578, num, -1, "com.galnemex.mikrotik.ui.fendevia.ComposableSingletons$FendeViaScreenKt.lambda-12.<anonymous> (FendeViaScreen.kt:263)");
            }
            // The color is read from MaterialTheme on each run, so the tint follows whatever theme
            // is in effect at this point.
            IconKt.Icon_ww6aTOc(AppIcons.graphIcon(), null, SizeKt.size_3ABfNKs(PaddingKt.padding_3ABfNKs(Modifier.Companion, 10f), 20f), ColorSchemeKt.getOnPrimaryContainer_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd(); }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
