/*
 * Stateless composable lambda, shared through INSTANCE, that renders the shortcut picker title
 * string in bold with the theme's titleMedium style. It reads both the string resource and the
 * typography through the passed composer, so it must run inside a composition. When the changed
 * bits report no change and the composer can skip, it draws nothing and jumps to the group's end.
 */
package app.dashboard;

import androidx.compose.material3.MaterialTheme;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.functions.Function2;

import com.galnemex.mikrotik.R;
import kotlin.Unit;

public final class ShortcutPickerTitle implements Function2 {
   public static final ShortcutPickerTitle INSTANCE = new ShortcutPickerTitle();

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      // Skip when nothing changed and the composer allows skipping
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // Trace events are emitted only while a composition trace is running, and start and end
         // stay paired inside this branch.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(943352156, changed, -1, "com.galnemex.mikrotik.ui.dashboard.ComposableSingletons$DashboardDialogsKt.lambda-93.<anonymous> (DashboardDialogs.kt:3471)");
         }

         String title = StringResources_androidKt.stringResource(R.string.shortcut_picker_title, composer, 0);
         TextStyle titleMedium = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getTitleMedium();
         // Bold goes in as the explicit fontWeight argument, and Text applies explicit arguments
         // on top of the style passed last.
         FontWeight bold = FontWeight.Companion.getBold();
         // The nulls, zeros and false stand for parameters left at their defaults; only the title,
         // the bold weight and titleMedium carry meaning.
         TextKt.Text__4IGK_g(title, null, 0L, 0L, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleMedium, composer, 196608, 0, 65502);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }
}
