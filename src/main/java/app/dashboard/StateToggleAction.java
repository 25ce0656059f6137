/*
 * A no-argument action that writes to one Compose MutableState, with variant choosing the write:
 * set true, set false, set null, flip a Boolean, or go through a ToolbarControls setter. It
 * returns Unit.INSTANCE and keeps no other state. Repeated calls repeat the same write, except in
 * the flip cases, which alternate the value.
 */
package app.dashboard;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateToggleAction implements Function0 {
   public final int variant;
   /**
    * The state's value type must fit the variant. Cases 21, 23 and 28 need a non-null Boolean,
    * while cases 17 and 18 store null.
    */
   public final MutableState state;

   @Override
   public Object invoke() {
      switch (this.variant) {
         case 0:
            this.state.setValue(true);
            break;
         case 1:
            // Cases 1, 3, 4, 5, 7 and 10 go through ToolbarControls instead of calling setValue
            // directly. Cases 7 and 10 are identical, and 1 versus 3 and 5 versus 7 differ only in
            // the Boolean passed.
            ToolbarControls.setFlagValue(this.state, true);
            break;
         case 2:
            this.state.setValue(true);
            break;
         case 3:
            ToolbarControls.setFlagValue(this.state, false);
            break;
         case 4:
            ToolbarControls.setPendingFlag(this.state, false);
            break;
         case 5:
            ToolbarControls.setDialogFlag(this.state, false);
            break;
         case 6:
            this.state.setValue(true);
            break;
         case 7:
            ToolbarControls.setDialogFlag(this.state, true);
            break;
         case 8:
            this.state.setValue(true);
            break;
         case 9:
            this.state.setValue(false);
            break;
         case 10:
            ToolbarControls.setDialogFlag(this.state, true);
            break;
         case 11:
            this.state.setValue(false);
            break;
         case 12:
            this.state.setValue(false);
            break;
         case 13:
            this.state.setValue(true);
            break;
         case 14:
            this.state.setValue(false);
            break;
         case 15:
            this.state.setValue(false);
            break;
         case 16:
            this.state.setValue(false);
            break;
         case 17:
            // Cases 17 and 18 store null rather than false.
            this.state.setValue(null);
            break;
         case 18:
            this.state.setValue(null);
            break;
         case 19:
            this.state.setValue(true);
            break;
         case 20:
            this.state.setValue(true);
            break;
         case 21:
            // XOR with true negates the current value, so true becomes false and false becomes
            // true. A null value throws NullPointerException on unboxing, and a non-Boolean value
            // throws ClassCastException.
            this.state.setValue(((Boolean)this.state.getValue()).booleanValue() ^ true);
            break;
         case 22:
            this.state.setValue(true);
            break;
         case 23:
            this.state.setValue(((Boolean)this.state.getValue()).booleanValue() ^ true);
            break;
         case 24:
            this.state.setValue(true);
            break;
         case 25:
            this.state.setValue(false);
            break;
         case 26:
            this.state.setValue(false);
            break;
         case 27:
            this.state.setValue(true);
            break;
         case 28:
            this.state.setValue(((Boolean)this.state.getValue()).booleanValue() ^ true);
            break;
         // Any variant below 0 or above 28 sets false.
         default:
            this.state.setValue(false);
      }

      return Unit.INSTANCE;
   }

   /**
    * The variant is not checked, so an out-of-range value gets the default write of false.
    */
   public StateToggleAction(MutableState state, int variant) {
      this.variant = variant;
      this.state = state;
   }
}
