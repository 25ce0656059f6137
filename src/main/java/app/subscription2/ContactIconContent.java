/*
 * Draws a contact icon of size 16 as composable content, tinted with the supplied palette's icon
 * tint and labelled with the given content description.
 */
package app.subscription2;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import app.theme.ThemeColors;
import app.icons.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContactIconContent implements Function2 {
    public final ThemeColors palette;
    /**
     * Passed straight to Icon as its content description; nothing here checks it for null or
     * emptiness.
     */
    public final String contentDescription;

    public ContactIconContent(ThemeColors themeColors, String str) {
        this.palette = themeColors;
        this.contentDescription = str;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer composer2 = (Composer) composer;
        int intValue = ((Number) num).intValue();
        // Drawing is skipped when the low two bits of the changed flags are 2 and the composer can
        // skip, leaving the earlier icon in place.
        if ((intValue & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(949458649, intValue, -1, "com.galnemex.mikrotik.ui.subscription.ContactsCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SubscriptionScreen.kt:1129)");
            }
            ImageVector vector = AppIcons.contact();
            // The palette field is final, so showing a different tint requires a new instance
            // built with another ThemeColors.
            long iconTint = this.palette.getIconTint();
            Modifier modifier = SizeKt.size_3ABfNKs(Modifier.Companion, 16f);
            IconKt.Icon_ww6aTOc(vector, this.contentDescription, modifier, iconTint, composer2, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
