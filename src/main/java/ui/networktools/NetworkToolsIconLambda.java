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

public final class NetworkToolsIconLambda implements Function2 {
    /**
     * NetworkToolsComposables.lambda27 wraps this instance under -674639545, the key traced below.
     * NetworkToolsIconAltLambda draws the same icon under another key.
     */
    public static final NetworkToolsIconLambda INSTANCE = new NetworkToolsIconLambda();

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        int $changed = ((Number) p2).intValue();
        // The icon is emitted unless the low two bits of $changed equal 2 and the composer may
        // skip.
        if (($changed & 0x3) != 0x2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-674639545, $changed, -1, "com.galnemex.mikrotik.ui.networktools.ComposableSingletons$NetworkToolsScreenKt.lambda-27.<anonymous> (NetworkToolsScreen.kt:900)");
            }
            // With a null content description the icon is decorative; the tint is not set here.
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
