/*
 * Stateless composable content for the delete icon at 20 dp with no content description, the same
 * as IconLambda78 apart from its trace key. It is shared through one INSTANCE.
 */
package app.ui.usermanager;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import app.icons.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconLambda82 implements Function2 {
    /**
     * The class has no state, so every use can share this one object.
     */
    public static final IconLambda82 INSTANCE = new IconLambda82();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        int $changed = ((Number) obj2).intValue();
        String str = "com.galnemex.mikrotik.ui.usermanager.ComposableSingletons$UserManagerScreenKt.lambda-82.<anonymous> (UserManagerScreen.kt:2630)";
        // When the composer is skipping and the low two change bits equal 2, the previous icon
        // stays as it is. Otherwise a new one is emitted, traced only while tracing runs.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(584448654, $changed, -1, str);
            }
            IconKt.Icon_ww6aTOc(AppIcons.deleteIcon(), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, 20f), 0L, $composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
