package app.dashboard;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;
import composelambda.ComposableFunction2;
import icons.AppIcons;

/**
 * Stateless singleton that draws a 20 dp dialog icon with no content description.
 */
public final class DashboardIconSingleton implements ComposableFunction2 {
   public static final DashboardIconSingleton INSTANCE = new DashboardIconSingleton();

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      // Skip when nothing changed and the composer allows skipping
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1236085979, changed, -1, "com.galnemex.mikrotik.ui.dashboard.ComposableSingletons$DashboardDialogsKt.lambda-34.<anonymous> (DashboardDialogs.kt:1280)");
         }

         ImageVector icon = AppIcons.dialogIcon();
         Modifier size = (Modifier)SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl((float)20));
         // 432 is the changed mask for the constant arguments, and 8 is the default mask for the
         // unset tint.
         IconKt.Icon_ww6aTOc(icon, (String)null, size, 0L, composer, 432, 8);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return v7.y.a;
   }
}
