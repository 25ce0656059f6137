/*
 * Stateless composable content that draws the search icon from AppIcons at 20 dp with no content
 * description. It is shared through its single INSTANCE.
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

public final class IconLambda15 implements Function2 {
    /**
     * The class has no fields, so every caller can use this same object.
     */
    public static final IconLambda15 INSTANCE = new IconLambda15();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        int $changed = ((Number) obj2).intValue();
        String str = "com.galnemex.mikrotik.ui.usermanager.ComposableSingletons$UserManagerScreenKt.lambda-15.<anonymous> (UserManagerScreen.kt:618)";
        // The body is skipped and the earlier icon kept only when the composer is skipping and the
        // low two change bits equal 2. The trace start and end calls wrap the icon only while
        // tracing is active.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-928536634, $changed, -1, str);
            }
            IconKt.Icon_ww6aTOc(AppIcons.searchIcon(), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, 20f), 0L, $composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
