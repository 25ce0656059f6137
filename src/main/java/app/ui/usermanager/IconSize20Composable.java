package app.ui.usermanager;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import composelambda.ComposableFunction2;
import iconpack.AppIcons;
import v7.y;

/**
 * Shared stateless lambda drawing the primary field icon at 20dp, decorative, with no captured
 * state.
 */
public final class IconSize20Composable implements ComposableFunction2 {
    public static final IconSize20Composable INSTANCE = new IconSize20Composable();

    public IconSize20Composable() {
    }

    @Override // composelambda.ComposableFunction2
    public final Object invoke(Object composer, Object obj) {
        Composer composer2 = (Composer) composer;
        int intValue = ((Number) obj).intValue();
        // Skips recomposition when the changed bits report nothing new and the composer allows
        // skipping.
        if ((intValue & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(859794387, intValue, -1, "com.galnemex.mikrotik.ui.usermanager.ComposableSingletons$UserManagerScreenKt.lambda-86.<anonymous> (UserManagerScreen.kt:2651)");
            }
            // Null description keeps this icon out of accessibility announcements.
            IconKt.Icon_ww6aTOc(AppIcons.primaryFieldIcon(), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(20)), 0L, composer2, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return y.a;
    }
}
