/*
 * Draws the disabled-state icon at 14 dp without a content description, as a stateless composable
 * body shared through one instance.
 */
package ui.networktools;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.icons.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NetworkToolsSmallIconLambda implements Function2 {
    /**
     * NetworkToolsComposables.lambda31 wraps this instance under -226299184, the key traced below.
     */
    public static final NetworkToolsSmallIconLambda INSTANCE = new NetworkToolsSmallIconLambda();

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        int $changed = ((Number) p2).intValue();
        // When the change flags' low two bits equal 2 and skipping is allowed, skipToGroupEnd
        // keeps the earlier icon.
        if (($changed & 0x3) != 0x2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-226299184, $changed, -1, "com.galnemex.mikrotik.ui.networktools.ComposableSingletons$NetworkToolsScreenKt.lambda-31.<anonymous> (NetworkToolsScreen.kt:987)");
            }
            // The 14 dp size matches the clear and device icons in this package, and the null
            // description marks it as decorative.
            IconKt.Icon_ww6aTOc(AppIcons.disabledIcon(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 14f), 0L, $composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        $composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
