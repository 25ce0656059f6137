/*
 * Captures the arguments for either DetailRows.v7DetailRow or DashboardDialogs.IconActionButton
 * and replays the chosen call when invoked with a composer. Both targets receive the same icon,
 * text, width, recomputed flags and defaultFlags, differing only in how action is cast.
 */
package app.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class IconTextLambda implements Function2 {
   public final int kind;
   public final ImageVector icon;
   public final String text;
   /**
    * Typed as Object because its runtime type depends on kind; a value that doesn't match kind
    * throws ClassCastException in invoke.
    */
   public final Object action;
   public final long width;
   public final int changedFlags;
   /**
    * Forwarded unchanged as the default mask of whichever target runs.
    */
   public final int defaultFlags;

   public IconTextLambda(ImageVector icon, String text, Object action, long width, int changedFlags, int defaultFlags, int kind) {
      super();
      this.kind = kind;
      this.icon = icon;
      this.text = text;
      this.action = action;
      this.width = width;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // kind 0 carries a String in action, any other kind a click callback
      switch(this.kind) {
         case 0:
            DetailRows.v7DetailRow(this.icon, this.text, (String)this.action, this.width, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
            return Unit.INSTANCE;
         default:
            DashboardDialogs.IconActionButton(this.icon, this.text, (Function0)this.action, this.width, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
            return Unit.INSTANCE;
      }
   }
}
