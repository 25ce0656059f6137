/*
 * Draws a 22 dp dashboard icon tinted with the theme's primary color, labeled from a dashboard
 * string resource. It takes no captured state, so one singleton instance serves all calls. On each
 * invoke it either skips an unchanged group or emits the icon inside optional trace events.
 */
package app.dashboard;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.galnemex.mikrotik.R;
import kotlin.jvm.functions.Function2;
import app.icons.AppIcons;
import kotlin.Unit;
import app.compose.lowered.ColorSchemeKt;

public final class DashboardIconComposable implements Function2 {
   public static final DashboardIconComposable INSTANCE = new DashboardIconComposable();

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      // Change bits of 2 in the low pair mean no input changed. While the composer skips, the old
      // output is reused and the icon is not drawn again.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-149759956, changed, -1, "com.galnemex.mikrotik.ui.dashboard.ComposableSingletons$DashboardDialogsKt.lambda-41.<anonymous> (DashboardDialogs.kt:1455)");
         }

         ImageVector icon = AppIcons.dashboardIcon();
         String label = StringResources_androidKt.stringResource(R.string.dashboard_60, composer, 0);
         MaterialTheme theme = MaterialTheme.INSTANCE;
         // The tint is read from the current theme's color scheme on each composition, so it
         // follows theme changes.
         IconKt.Icon_ww6aTOc(icon, label, SizeKt.size_3ABfNKs(Modifier.Companion, (float)22), ColorSchemeKt.getPrimary_0d7_KjU(theme.getColorScheme(composer, MaterialTheme.$stable)), composer, 384, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }
}
