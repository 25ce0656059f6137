package app.ui.bridge;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.branding.AppIcons;
import app.common.IconHolder;
import app.common.Unit;
import app.icons.SortIcons;
import composelambda.ComposableFunction2;

/**
 * Draws the 16 dp sort icon as a shared singleton with no captures.
 */
public final class BridgeTrailingIconLambda implements ComposableFunction2 {
    public static final BridgeTrailingIconLambda INSTANCE = new BridgeTrailingIconLambda();

    @Override // composelambda.ComposableFunction2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the changed bits say nothing changed and the composer may skip, the whole group is
        // skipped and no icon is drawn.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // This key must equal the one this lambda is registered under in
                // ComposableSingletons.
                ComposerKt.traceEventStart(-1653018787, intValue, -1, "com.galnemex.mikrotik.ui.bridge.ComposableSingletons$BridgeHostsScreenKt.lambda-23.<anonymous> (BridgeHostsScreen.kt:614)");
            }
            IconHolder holder = AppIcons.holder;
            // 432 are the precomputed changed bits for the stable icon, null description and
            // modifier. 8 marks the tint as default.
            IconKt.Icon_ww6aTOc(SortIcons.icon(), null, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(16)), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
