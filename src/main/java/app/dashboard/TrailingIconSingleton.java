/*
 * Stateless composable lambda, shared through INSTANCE, that draws the trailing icon from AppIcons
 * in an 18 dp square with a null content description. It follows the same skip-or-draw pattern as
 * the dialog icon singleton but uses a different icon and a smaller size.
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

public final class TrailingIconSingleton implements Function2 {
   public static final TrailingIconSingleton INSTANCE = new TrailingIconSingleton();

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      // Skip when nothing changed and the composer allows skipping
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // Trace markers are emitted only while a composition trace is running, and their start
         // and end stay paired inside this branch.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2139380701, changed, -1, "com.galnemex.mikrotik.ui.dashboard.ComposableSingletons$DashboardDialogsKt.lambda-36.<anonymous> (DashboardDialogs.kt:1315)");
         }

         ImageVector icon = AppIcons.trailingIcon();
         // The float 18 becomes the Dp size for both width and height, 2 dp smaller than the
         // dialog icon.
         Modifier size = SizeKt.size_3ABfNKs(Modifier.Companion, (float)18);
         // A null content description leaves this icon without an accessibility label.
         IconKt.Icon_ww6aTOc(icon, (String)null, size, 0L, composer, 432, 8);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }
}
