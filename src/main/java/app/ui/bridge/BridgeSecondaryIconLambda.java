/*
 * Singleton composable body that draws a 16 dp AppIcons icon with no content description, or skips
 * itself when Compose reports that nothing changed.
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

public final class BridgeSecondaryIconLambda implements Function2 {
    public static final BridgeSecondaryIconLambda INSTANCE = new BridgeSecondaryIconLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits of the changed mask equal 2 (a mask of 6 gives 6 & 3 = 2) and the
        // composer is skipping, the group is skipped and nothing is drawn.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // This key is the one lambda28 is registered under in ComposableSingletons, and
                // the trace pair wraps only the icon call.
                ComposerKt.traceEventStart(1549230242, intValue, -1, "com.galnemex.mikrotik.ui.bridge.ComposableSingletons$BridgeHostsScreenKt.lambda-28.<anonymous> (BridgeHostsScreen.kt:638)");
            }
            IconKt.Icon_ww6aTOc(AppIcons.getCisco(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 16f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
