/*
 * Holds a label, a no-argument action and a flags int. When invoked with a Composer, it passes
 * them to one of seven label-and-action calls chosen by variant. Every branch sends the flags,
 * with bit 0 set, through updateChangedFlags, and the result is always Unit.INSTANCE.
 */
package app.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.backup.AppLockScreenKt;
import app.support.SupportUi;
import app.ui.pdf.PdfViewerComposables;
import app.ui.roguedhcp.RogueDhcpScreenKt;
import ui.networktree.NetworkTreeStateKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * All fields are final, so an instance repeats the same call with the same label and action each
 * time.
 */
public final class LabelActionLambda implements Function2 {
   public final int variant;
   public final String label;
   public final Function0 action;
   public final int changed;

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      // The cast happens before the switch, so a non-Composer first argument fails for every
      // variant, including the default.
      Composer composer = (Composer)composerArg;
      switch (this.variant) {
         case 0:
            ToolbarControls.toolbarButton(this.label, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            break;
         case 1:
            RogueDhcpScreenKt.ScriptPreviewDialog(this.label, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            break;
         case 2:
            AppLockScreenKt.pinUnlock(this.label, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            break;
         case 3:
            AppLockScreenKt.patternUnlock(this.label, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            break;
         case 4:
            SupportUi.supportPortal(this.label, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            break;
         // Variants 5 and 6 make the identical showStaleDataBanner call, so either value gives the
         // same result.
         case 5:
            NetworkTreeStateKt.showStaleDataBanner(this.label, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            break;
         case 6:
            NetworkTreeStateKt.showStaleDataBanner(this.label, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            break;
         // Any variant other than 0 through 6 shows PdfViewerComposables.ErrorState.
         default:
            PdfViewerComposables.ErrorState(this.label, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
      }

      return Unit.INSTANCE;
   }

   /**
    * The variant is stored unchecked, and the label and action are stored exactly as given.
    */
   public LabelActionLambda(String label, Function0 action, int changed, int variant) {
      this.variant = variant;
      this.label = label;
      this.action = action;
      this.changed = changed;
   }
}
