/*
 * Restarts one of two screens during recomposition. It stores every argument of the original call
 * plus that call's change-flag words. A constructor picks the target: the DashboardUiState form
 * replays addSingleCardDialog and the UiState form replays the hotspot UsersTab. invoke then calls
 * that target again with the stored values. It also passes the composer it receives and flags
 * rebuilt from the stored words.
 */
package app.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import ui.hotspot.HotspotScreenKt;
import ui.hotspot.UiState;
import kotlin.Function;
import kotlin.Unit;

public final class DashboardDialogHost implements Function2 {
   // 0: single card dialog, 1: hotspot users tab
   public final int variant;
   /**
    * Holds a DashboardUiState when variant is 0 and a UiState when it is 1. invoke casts it to
    * match.
    */
   public final Object state;
   /**
    * This is a Function1 for variant 0 and a Function0 for variant 1. The cast in invoke assumes
    * the constructor and variant agree.
    */
   public final Function extraFunction;
   public final Function1 sixthCallback;
   public final Function0 leadingAction;
   public final Function1 firstCallback;
   public final Function1 secondCallback;
   public final Function1 thirdCallback;
   public final Function1 fourthCallback;
   public final Function1 fifthCallback;
   public final Function0 trailingAction;
   /**
    * This is a Function2 for variant 0 and a Function0 for variant 1. invoke casts it to the form
    * its branch needs.
    */
   public final Function contentFunction;
   /**
    * The first and second change-flag words of the original call, saved so the restarted call gets
    * the same flags.
    */
   public final int changed;
   public final int changed1;

   public DashboardDialogHost(UiState state, Function1 firstCallback, Function1 secondCallback, Function1 thirdCallback, Function1 fourthCallback, Function1 fifthCallback, Function1 sixthCallback, Function0 leadingAction, Function0 trailingAction, Function0 extraFunction, Function0 contentFunction, int changed, int changed1) {
      // Marks the hotspot users-tab form; invoke's default branch handles it.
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

   public DashboardDialogHost(DashboardUiState state, Function0 leadingAction, Function1 firstCallback, Function1 secondCallback, Function1 thirdCallback, Function1 fourthCallback, Function1 fifthCallback, Function1 sixthCallback, Function0 trailingAction, Function2 contentFunction, Function1 extraFunction, int changed, int changed1) {
      // Marks the single-card-dialog form, handled by case 0 in invoke.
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
      switch(this.variant) {
         case 0: {
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            // Setting the lowest bit before updating the flags is the Compose restart pattern that
            // forces the replayed call to recompose rather than skip.
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            int flags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
            // Argument order matches this constructor: leadingAction comes before the six
            // callbacks, and trailingAction, the Function2 content and the Function1 extra come
            // after them.
            DashboardDialogs.addSingleCardDialog((DashboardUiState)this.state, this.leadingAction, this.firstCallback, this.secondCallback, this.thirdCallback, this.fourthCallback, this.fifthCallback, this.sixthCallback, this.trailingAction, (Function2)this.contentFunction, (Function1)this.extraFunction, composer, flags, flags1);
            break;
         }
         // Every variant other than 0 lands here; the constructors only ever set 0 or 1.
         default: {
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            int flags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
            // The order here differs from case 0: both Function0 actions follow the six callbacks,
            // and extraFunction precedes contentFunction.
            HotspotScreenKt.UsersTab((UiState)this.state, this.firstCallback, this.secondCallback, this.thirdCallback, this.fourthCallback, this.fifthCallback, this.sixthCallback, this.leadingAction, this.trailingAction, (Function0)this.extraFunction, (Function0)this.contentFunction, composer, flags, flags1);
            break;
         }
      }

      return Unit.INSTANCE;
   }
}
