package app.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import composelambda.ComposableFunction2;
import composelambda.NodeFactory;
import composelambda.ValueCallback;
import ui.hotspot.HotspotScreenKt;
import ui.hotspot.UiState;
import v7.AnyFunction;
import v7.y;

/**
 * One class for two host entry points chosen by variant: 0 calls the single card dialog, 1 calls
 * the hotspot users tab. The constructor used fixes the variant, and the fields are typed loosely
 * so both argument sets fit.
 */
public final class DashboardDialogHost implements ComposableFunction2 {
   // 0: single card dialog, 1: hotspot users tab
   public final int variant;
   public final Object state;
   public final AnyFunction extraFunction;
   public final ValueCallback sixthCallback;
   public final NodeFactory leadingAction;
   public final ValueCallback firstCallback;
   public final ValueCallback secondCallback;
   public final ValueCallback thirdCallback;
   public final ValueCallback fourthCallback;
   public final ValueCallback fifthCallback;
   public final NodeFactory trailingAction;
   public final AnyFunction contentFunction;
   public final int changed;
   public final int changed1;

   /**
    * Variant 1: extraFunction and contentFunction must be node factories because invoke casts them
    * back to that type.
    */
   public DashboardDialogHost(UiState state, ValueCallback firstCallback, ValueCallback secondCallback, ValueCallback thirdCallback, ValueCallback fourthCallback, ValueCallback fifthCallback, ValueCallback sixthCallback, NodeFactory leadingAction, NodeFactory trailingAction, NodeFactory extraFunction, NodeFactory contentFunction, int changed, int changed1) {
      this.variant = 1;
      this.state = state;
      this.firstCallback = firstCallback;
      this.secondCallback = secondCallback;
      this.thirdCallback = thirdCallback;
      this.fourthCallback = fourthCallback;
      this.fifthCallback = fifthCallback;
      this.sixthCallback = sixthCallback;
      this.leadingAction = leadingAction;
      this.trailingAction = trailingAction;
      this.extraFunction = extraFunction;
      this.contentFunction = contentFunction;
      this.changed = changed;
      this.changed1 = changed1;
   }

   /**
    * Variant 0: contentFunction must be a composable function and extraFunction a value callback,
    * matching the casts in invoke.
    */
   public DashboardDialogHost(DashboardUiState state, NodeFactory leadingAction, ValueCallback firstCallback, ValueCallback secondCallback, ValueCallback thirdCallback, ValueCallback fourthCallback, ValueCallback fifthCallback, ValueCallback sixthCallback, NodeFactory trailingAction, ComposableFunction2 contentFunction, ValueCallback extraFunction, int changed, int changed1) {
      this.variant = 0;
      this.state = state;
      this.leadingAction = leadingAction;
      this.firstCallback = firstCallback;
      this.secondCallback = secondCallback;
      this.thirdCallback = thirdCallback;
      this.fourthCallback = fourthCallback;
      this.fifthCallback = fifthCallback;
      this.sixthCallback = sixthCallback;
      this.trailingAction = trailingAction;
      this.contentFunction = contentFunction;
      this.extraFunction = extraFunction;
      this.changed = changed;
      this.changed1 = changed1;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      // Any variant other than 0 takes the hotspot users branch.
      switch(this.variant) {
         case 0: {
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            // OR-ing 1 into the stored flags forces the recomposed call to re-run rather than
            // reuse the skipped result; the second flag word is passed through unchanged apart
            // from the update.
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            int flags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
            DashboardDialogs.addSingleCardDialog((DashboardUiState)this.state, this.leadingAction, this.firstCallback, this.secondCallback, this.thirdCallback, this.fourthCallback, this.fifthCallback, this.sixthCallback, this.trailingAction, (ComposableFunction2)this.contentFunction, (ValueCallback)this.extraFunction, composer, flags, flags1);
            break;
         }
         default: {
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            int flags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
            HotspotScreenKt.UsersTab((UiState)this.state, this.firstCallback, this.secondCallback, this.thirdCallback, this.fourthCallback, this.fifthCallback, this.sixthCallback, this.leadingAction, this.trailingAction, (NodeFactory)this.extraFunction, (NodeFactory)this.contentFunction, composer, flags, flags1);
            break;
         }
      }

      return y.a;
   }
}
