/*
 * Draws the icon for one saved router, using a cloud-download image for cloud shortcuts and the
 * router image otherwise. The content description comes from the router's availability state. The
 * tint is supplied by the caller. Inputs are captured at construction and read on each invoke. An
 * unchanged group is skipped when Compose allows it.
 */
package app.dashboard;

import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

import app.icons.AppIcons;
import app.settings2.SavedRouter;
import app.ui.common.ColumnSpec;
import com.galnemex.mikrotik.R;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.NoWhenBranchMatchedException;

public final class RouterAvailabilityIcon implements Function2 {
   public final SavedRouter router;
   public final ColumnSpec availability;
   /**
    * A packed color value passed unchanged to the icon.
    */
   public final long tint;

   public RouterAvailabilityIcon(SavedRouter router, ColumnSpec availability, long tint) {
      this.router = router;
      this.availability = availability;
      this.tint = tint;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-362996757, changed, -1, "com.galnemex.mikrotik.ui.dashboard.DashboardUnifiedHeader.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DashboardScreen.kt:1934)");
         }

         ImageVector icon;
         // Only the image depends on the router; the label and tint do not.
         if (this.router.isCloudShortcut()) {
            icon = AppIcons.getCloudDownload();
         } else {
            icon = AppIcons.routerIcon();
         }

         // Content description follows the availability state
         int labelRes;
         // Ordinal 0 gives checking, 1 online and 2 offline. Any other ordinal throws
         // NoWhenBranchMatchedException while drawing, so a new ColumnSpec constant needs its own
         // branch here.
         switch (this.availability.ordinal()) {
            case 0:
               labelRes = R.string.router_availability_checking;
               break;
            case 1:
               labelRes = R.string.router_availability_online;
               break;
            case 2:
               labelRes = R.string.router_availability_offline;
               break;
            default:
               throw new NoWhenBranchMatchedException();
         }

         String label = StringResources_androidKt.stringResource(labelRes, composer, 0);
         long tint = this.tint;
         // No modifier is passed, so this icon applies no size or layout of its own.
         IconKt.Icon_ww6aTOc(icon, label, null, tint, composer, 0, 4);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }
}
