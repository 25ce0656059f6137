/*
 * Singleton content lambda that draws AppIcons.clientIcon() at 16 dp with a null content
 * description and the literal 0L color. It keeps no fields, so one static instance is reused
 * wherever this icon slot appears.
 */
package ui.hotspot;

import app.icons.AppIcons;
import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconLambdaHotspot implements Function2 {
    public static final IconLambdaHotspot instance = new IconLambdaHotspot();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skipped only when the low two bits of the flags equal 2 and the composer allows
        // skipping.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1325834, intValue, -1, "com.galnemex.mikrotik.ui.hotspot.ComposableSingletons$HotspotActiveClientsScreenKt.lambda-27.<anonymous> (HotspotActiveClientsScreen.kt:611)");
            }
            // Same call shape as the placeholder and sort icons in this package, differing only in
            // the icon supplied.
            IconKt.Icon_ww6aTOc(AppIcons.clientIcon(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 16f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
