/*
 * Singleton composable body that draws the 16 dp alert icon from AppIcons with no content
 * description, and does nothing when the composer may skip an unchanged group.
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

public final class BridgeTertiaryIconLambda implements Function2 {
    public static final BridgeTertiaryIconLambda INSTANCE = new BridgeTertiaryIconLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The skip path needs both conditions: a mask of 6 gives 6 & 3 = 2, but a non-skipping
        // composer still draws.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // This key matches lambda30's registration key in ComposableSingletons, and trace
                // start and end are each emitted only while tracing is active.
                ComposerKt.traceEventStart(-1238819509, intValue, -1, "com.galnemex.mikrotik.ui.bridge.ComposableSingletons$BridgeHostsScreenKt.lambda-30.<anonymous> (BridgeHostsScreen.kt:658)");
            }
            IconKt.Icon_ww6aTOc(AppIcons.alert(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 16f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
