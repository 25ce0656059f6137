/*
 * Composable body that draws the support icon, tinted with the theme's primary colour, with
 * padding 14 and size 34. Its single shared INSTANCE is registered as lambda7 in SupportUiLambdas,
 * whose key matches the trace key used here.
 */
package app.support;

import app.compose.lowered.PaddingKt;
import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import app.icons.AppIcons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ColorSchemeKt;

public final class IconLambda implements Function2 {
   public static final IconLambda INSTANCE = new IconLambda();

   public IconLambda() {
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      // When the low two bits of changed equal 2 and the composer allows skipping, nothing is
      // drawn and the group is skipped to its end.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // Trace events are recorded only while a trace is in progress, with the start and end
         // calls placed around the icon.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1691920009, changed, -1, "com.galnemex.mikrotik.ui.support.ComposableSingletons$SupportUiKt.lambda-8.<anonymous> (SupportUi.kt:243)");
         }

         ImageVector icon = AppIcons.supportIcon();
         long tint = ColorSchemeKt.getPrimary_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable));
         Modifier modifier = PaddingKt.padding_3ABfNKs(Modifier.Companion, 14f);
         float size = 34f;
         modifier = SizeKt.size_3ABfNKs(modifier, size);
         IconKt.Icon_ww6aTOc(icon, (String)null, modifier, tint, composer, 432, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }
}
