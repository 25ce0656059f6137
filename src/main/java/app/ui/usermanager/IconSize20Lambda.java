/*
 * Draws the icon returned by ComposableSingletons.getIcon20() in a 20 dp square with a null
 * content description, which leaves it without a spoken label. The class captures nothing, so the
 * single shared INSTANCE serves every caller. When the composer is skipping and the low two bits
 * of the change flags equal 2, the previous output is kept and the icon is not emitted again.
 */
package app.ui.usermanager;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;
import app.ui.usermanager.ComposableSingletons;
import kotlin.Unit;

//region IconSize20Lambda
// Generated from UserManagerScreen.kt::ComposableSingletons$UserManagerScreenKt.lambda-28
public final class IconSize20Lambda implements Function2 {
    public static final IconSize20Lambda INSTANCE = new IconSize20Lambda();

    @Override
    public final Object invoke(Object param1, Object param2) {
        Composer $composer = (Composer) param1;
        int $changed = ((Number) param2).intValue();
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-108102579, $changed, -1, "com.galnemex.mikrotik.ui.usermanager.ComposableSingletons$UserManagerScreenKt.lambda-28.<anonymous> (UserManagerScreen.kt:1382)");
            IconKt.Icon_ww6aTOc(ComposableSingletons.getIcon20(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 20f), 0, $composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
//endregion
