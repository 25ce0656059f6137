/*
 * Draws the notification icon at 14 dp with no content description, skipping when the changed mask
 * allows. It holds no state, so the single INSTANCE is shared. ComposableSingletons wraps it under
 * the same key it uses for its trace event.
 */
package app.ui.notifications;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.icons.AppIcons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NotificationIconContent implements Function2 {
    public static final NotificationIconContent INSTANCE = new NotificationIconContent();

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer composer2 = (Composer) composer;
        int intValue = ((Number) num).intValue();
        // A mask whose low two bits are 2 lets the composer keep the earlier icon while skipping
        // is allowed.
        if ((intValue & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-689493140, intValue, -1, "com.galnemex.mikrotik.ui.notificationcenter.ComposableSingletons$NotificationCenterScreenKt.lambda-7.<anonymous> (NotificationCenterScreen.kt:261)");
            }
            // The size modifier fixes the icon at 14 dp whatever the surrounding layout offers.
            IconKt.Icon_ww6aTOc(AppIcons.notificationIcon(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 14f), 0L, composer2, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
