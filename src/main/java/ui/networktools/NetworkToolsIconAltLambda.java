/*
 * Draws the sort icon at 16 dp without a content description, as a stateless composable body
 * shared through one instance.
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

public final class NetworkToolsIconAltLambda implements Function2 {
    /**
     * NetworkToolsComposables.lambda29 wraps this instance under -945104336, the key traced below.
     * NetworkToolsIconLambda draws the same icon under a different key.
     */
    public static final NetworkToolsIconAltLambda INSTANCE = new NetworkToolsIconAltLambda();

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        int $changed = ((Number) p2).intValue();
        // Skipping happens only when the change flags' low two bits are 2 and the composer allows
        // it.
        if (($changed & 0x3) != 0x2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-945104336, $changed, -1, "com.galnemex.mikrotik.ui.networktools.ComposableSingletons$NetworkToolsScreenKt.lambda-29.<anonymous> (NetworkToolsScreen.kt:906)");
            }
            // The content description is null, so accessibility services treat this icon as
            // decorative.
            IconKt.Icon_ww6aTOc(AppIcons.sortIcon(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 16f), 0L, $composer, 432, 8);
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
