package app.ui.usermanager;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.icons.DetailsIcon;
import composelambda.ComposableFunction2;
import iconpack.AppIcons;
import v7.IconHolder;
import v7.y;

/**
 * Stateless singleton lambda drawing one icon at 16dp with no content description, so it is shared
 * through INSTANCE rather than rebuilt per use.
 */
public final class IconSize16Composable implements ComposableFunction2 {
    public static final IconSize16Composable INSTANCE = new IconSize16Composable();

    public IconSize16Composable() {
    }

    @Override // composelambda.ComposableFunction2
    public final Object invoke(Object composer, Object obj) {
        Composer composer2 = (Composer) composer;
        int intValue = ((Number) obj).intValue();
        // Low two bits equal to 2 mean no parameter changed; when the composer is also skipping,
        // the whole group is reused and nothing is emitted.
        if ((intValue & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(97369526, intValue, -1, "com.galnemex.mikrotik.ui.usermanager.ComposableSingletons$UserManagerScreenKt.lambda-84.<anonymous> (UserManagerScreen.kt:2632)");
            }
            // The holder read here is not used by the call below.
            IconHolder iconHolder = AppIcons.icon;
            // Null content description marks the icon as decorative for accessibility services.
            IconKt.Icon_ww6aTOc(DetailsIcon.create(), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(16)), 0L, composer2, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return y.a;
    }
}
