/*
 * Captures every argument of DashboardComponentsKt.compactStatCell and replays that call when
 * invoked with a composer. The generic Function2 entry unboxes changed and forwards to the typed
 * invoke. The typed invoke ignores that value, derives flags from changedFlags with bit 1 set
 * through updateChangedFlags, and passes defaultFlags unchanged as the default mask.
 */
package app.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.TextStyle;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class StyledTextLambda implements Function2 {
   public final Modifier modifier;
   public final ImageVector icon;
   public final String title;
   public final String subtitle;
   /**
    * Colors are held as raw long values and passed to compactStatCell without conversion.
    */
   public final long color;
   public final long secondaryColor;
   public final boolean enabled;
   public final TextStyle textStyle;
   public final int maxLines;
   public final int changedFlags;
   /**
    * Default mask of the original call, forwarded as is, so parameters defaulted at capture stay
    * defaulted on replay.
    */
   public final int defaultFlags;

   public StyledTextLambda(Modifier modifier, ImageVector icon, String title, String subtitle, long color, long secondaryColor, boolean enabled, TextStyle textStyle, int maxLines, int changedFlags, int defaultFlags) {
      super();
      this.modifier = modifier;
      this.icon = icon;
      this.title = title;
      this.subtitle = subtitle;
      this.color = color;
      this.secondaryColor = secondaryColor;
      this.enabled = enabled;
      this.textStyle = textStyle;
      this.maxLines = maxLines;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // changed must be a Number, or the cast throws before the typed overload runs.
      this.invoke((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   /**
    * Copies each final field into a local and makes one call; the changed parameter plays no part
    * in the result.
    */
   public final void invoke(Composer composer, int changed) {
      Modifier cellModifier = this.modifier;
      ImageVector cellIcon = this.icon;
      String cellTitle = this.title;
      String cellSubtitle = this.subtitle;
      long cellColor = this.color;
      long cellSecondaryColor = this.secondaryColor;
      boolean cellEnabled = this.enabled;
      TextStyle cellTextStyle = this.textStyle;
      int cellMaxLines = this.maxLines;
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      // The argument order must match compactStatCell: subtitle comes before the two colors, and
      // enabled, style and maxLines follow them.
      DashboardComponentsKt.compactStatCell(cellModifier, cellIcon, cellTitle, cellSubtitle, cellColor, cellSecondaryColor, cellEnabled, cellTextStyle, cellMaxLines, composer, updatedFlags, this.defaultFlags);
   }
}
