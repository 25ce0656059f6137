package app.dashboard;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

import app.icons.CloudDownloadIcons;
import app.icons.RouterIcons;
import app.settings2.SavedRouter;
import app.ui.common.ColumnSpec;
import com.galnemex.mikrotik.R;
import composelambda.ComposableFunction2;
import ui.icons.AppIcons;
import v7.IconHolder;
import v7.y;

/**
 * Composable icon for one saved router: cloud shortcuts get the cloud-download glyph, others the
 * router glyph, and the content description comes from the availability state.
 */
public final class RouterAvailabilityIcon implements ComposableFunction2 {
   public final SavedRouter router;
   public final ColumnSpec availability;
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
      // Low two bits equal to 2 mean no parameter changed; when the composer is also skipping, the
      // whole body is skipped and the previous output kept.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            // The trace key matches the key this lambda is registered under, so keep them in step
            // if either changes.
            ComposerKt.traceEventStart(-362996757, changed, -1, "com.galnemex.mikrotik.ui.dashboard.DashboardUnifiedHeader.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DashboardScreen.kt:1934)");
         }

         ImageVector icon;
         if (this.router.isCloudShortcut) {
            IconHolder holder = AppIcons.iconHolder;
            icon = CloudDownloadIcons.icon();
         } else {
            IconHolder holder = AppIcons.iconHolder;
            icon = RouterIcons.icon();
         }

         // Content description follows the availability state
         int labelRes;
         // Only ordinals 0, 1 and 2 have a label; any further constant added to the availability
         // type reaches the default branch and throws during composition.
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
               throw new com.google.crypto.tink.shaded.protobuf.d1_2();
         }

         String label = StringResources_androidKt.stringResource(labelRes, composer, 0);
         long tint = this.tint;
         // Passing 4 as the default mask leaves the modifier at its default, so the null argument
         // is not applied.
         IconKt.Icon_ww6aTOc(icon, label, null, tint, composer, 0, 4);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return y.a;
   }
}
