/*
 * Draws the icon for one tab. This Compose content lambda shows the tab's ImageVector at 18 dp and
 * uses the tab title as the icon's content description.
 */
package ui.hotspot;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HotspotIconLambda implements Function2 {

    public final TabDefinition tab;

    public final String title;

    public HotspotIconLambda(TabDefinition tab, String title) {
        this.tab = tab;
        this.title = title;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips when the low two bits of the mask are 2 and the composer may skip; otherwise the
        // icon is emitted again.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(489343797, intValue, -1,
                        "com.galnemex.mikrotik.ui.hotspot.SubscribersWorkspaceOverviewCard.<anonymous>.<anonymous>.<anonymous> (HotspotScreen.kt:661)");
            }
            ImageVector icon = this.tab.icon;
            Modifier modifier = SizeKt.size_3ABfNKs(Modifier.Companion, 18f);
            // The title becomes the content description that accessibility services announce. Tint
            // is 0L, and the trailing 8 marks that parameter as defaulted, so Icon picks its own
            // tint.
            IconKt.Icon_ww6aTOc(icon, this.title, modifier, 0L, composer, 384, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
