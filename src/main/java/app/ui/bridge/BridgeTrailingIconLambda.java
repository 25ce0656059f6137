/*
 * Singleton composable body that draws the 16 dp sort icon from AppIcons with no content
 * description, or skips the group when Compose says it is unchanged.
 */
package app.ui.bridge;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.icons.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BridgeTrailingIconLambda implements Function2 {
    public static final BridgeTrailingIconLambda INSTANCE = new BridgeTrailingIconLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The low two bits of the changed value decide the skip, so a mask of 2 or 6 can skip but
        // 0, 1 or 3 always draws.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // The key is shared with lambda23 in ComposableSingletons, and the start and end
                // calls must stay paired around the icon.
                ComposerKt.traceEventStart(-1653018787, intValue, -1, "com.galnemex.mikrotik.ui.bridge.ComposableSingletons$BridgeHostsScreenKt.lambda-23.<anonymous> (BridgeHostsScreen.kt:614)");
            }
            IconKt.Icon_ww6aTOc(AppIcons.sortIcon(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 16f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
