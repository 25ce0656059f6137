/*
 * Draws the 14 dp icon for one NotificationCategory, given at construction. The icon itself comes
 * from NotificationCenterComponents.notificationCategoryIcon, called inside the composition with
 * the current composer. Like the other content lambdas, it skips when the changed mask allows.
 */
package app.ui.notifications;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.notification.NotificationCategory;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StatusIconContent implements Function2 {
    /**
     * Fixed for the life of this lambda; a different category needs a new instance.
     */
    public final NotificationCategory status;

    public StatusIconContent(NotificationCategory notificationCategory) {
        this.status = notificationCategory;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips when the low two bits equal 2, such as a mask of 2, and the composer allows it;
        // otherwise the icon is looked up again and drawn.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-35300499, intValue, -1, "com.galnemex.mikrotik.ui.notificationcenter.NotificationCenterScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NotificationCenterScreen.kt:239)");
            }
            // The icon is looked up on every non-skipped run, so changes in the composition are
            // reflected; size and content description match NotificationIconContent.
            IconKt.Icon_ww6aTOc(NotificationCenterComponents.notificationCategoryIcon(this.status, composer), null, SizeKt.size_3ABfNKs(Modifier.Companion, 14f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
