package app.ui.usermanager;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import app.icons.DetailsIcon;
import app.resources.AppIcons;

/**
 * Stateless singleton drawing a 16 dp details icon with no content description.
 */
public final class IconLambda76 implements j8.e_2 {
    public static final IconLambda76 INSTANCE = new IconLambda76();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        int $changed = ((Number) obj2).intValue();
        String str = "com.galnemex.mikrotik.ui.usermanager.ComposableSingletons$UserManagerScreenKt.lambda-76.<anonymous> (UserManagerScreen.kt:2601)";
        // Skips drawing when parameters are unchanged and skipping is allowed.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1025367580, $changed, -1, str);
            }
            v7.n_2 icons = AppIcons.iconsLazy;
            IconKt.Icon_ww6aTOc(DetailsIcon.get(), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(16)), 0L, $composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return v7.y.a;
    }
}
