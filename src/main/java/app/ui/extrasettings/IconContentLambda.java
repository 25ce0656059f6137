/*
 * Stateless composable content that draws the refresh icon at 20 dp, the same output
 * ExtraSettingsV7IconContent produces. ExtraSettingsScreenLambdas.lambda6 wraps INSTANCE under the
 * key this class also passes to traceEventStart.
 */
package app.ui.extrasettings;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.icons.AppIcons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconContentLambda implements Function2 {
    public static final IconContentLambda INSTANCE = new IconContentLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // skipToGroupEnd runs only when the two low bits of changed equal 2 and the composer
        // reports it may skip; every other combination draws the icon again.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1624108201, changed, -1, "com.galnemex.mikrotik.ui.extrasettings.ComposableSingletons$ExtraSettingsScreenKt.lambda-6.<anonymous> (ExtraSettingsScreen.kt:198)");
            }
            IconKt.Icon_ww6aTOc(AppIcons.refreshIcon(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 20f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
