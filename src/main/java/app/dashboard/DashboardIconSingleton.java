/*
 * Stateless composable lambda, shared through INSTANCE, that draws the dialog icon from AppIcons
 * in a 20 dp square with a null content description. It follows the same skip-or-draw pattern as
 * the other icon singletons, differing only in icon and size.
 */
package app.dashboard;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;
import kotlin.jvm.functions.Function2;
import app.icons.AppIcons;
import kotlin.Unit;

public final class DashboardIconSingleton implements Function2 {
   public static final DashboardIconSingleton INSTANCE = new DashboardIconSingleton();

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      // Skip when nothing changed and the composer allows skipping
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // Trace start and end are emitted only while a composition trace is active, and both stay
         // inside this branch so they always pair.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1236085979, changed, -1, "com.galnemex.mikrotik.ui.dashboard.ComposableSingletons$DashboardDialogsKt.lambda-34.<anonymous> (DashboardDialogs.kt:1280)");
         }

         ImageVector icon = AppIcons.dialogIcon();
         // The float 20 is used directly as the Dp size for both width and height.
         Modifier size = SizeKt.size_3ABfNKs(Modifier.Companion, (float)20);
         // A null content description leaves the icon without an accessibility label.
         IconKt.Icon_ww6aTOc(icon, (String)null, size, 0L, composer, 432, 8);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }
}
