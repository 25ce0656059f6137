/*
 * Draws a 22 dp copy icon tinted with the theme's primary color, with the localized copy-action
 * string as its label. It is a stateless composable body, so one shared singleton serves every
 * call. Compose calls invoke with the composer and its change bits. The body either skips the
 * group or draws the icon between optional trace markers.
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

public final class CopyIconComposable implements Function2 {
   /**
    * The lambda captures nothing, so this single instance can be reused instead of allocating one
    * per composition.
    */
   public static final CopyIconComposable INSTANCE = new CopyIconComposable();

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      // Low bits equal to 2 mean the caller reported no changed inputs. If the composer is also
      // skipping, the previously emitted group is kept and nothing is drawn again.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1729632345, changed, -1, "com.galnemex.mikrotik.ui.dashboard.ComposableSingletons$DashboardDialogsKt.lambda-40.<anonymous> (DashboardDialogs.kt:1451)");
         }

         ImageVector icon = AppIcons.copyIcon();
         // The label is resolved through the composer, so it follows the current resources at each
         // composition.
         String label = StringResources_androidKt.stringResource(R.string.action_copy, composer, 0);
         MaterialTheme theme = MaterialTheme.INSTANCE;
         IconKt.Icon_ww6aTOc(icon, label, SizeKt.size_3ABfNKs(Modifier.Companion, (float)22), ColorSchemeKt.getPrimary_0d7_KjU(theme.getColorScheme(composer, MaterialTheme.$stable)), composer, 384, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }
}
