/*
 * Packages a small dialog or field action as a no-argument function, chosen by variant. Most
 * variants close something by setting a MutableState to false and send a fixed value to a
 * callback. The others forward the state's current string to the callback. The second constructor
 * fixes variant 6. The order of the two steps differs by variant and decides what the callback
 * sees when it runs.
 */
package app.dashboard;

import androidx.compose.runtime.MutableState;

import java.util.List;

import app.network2.BindingMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import ui.accesspoints.AccessPointComposables;
import ui.ipbindings.IpBindingsScreenKt;
import kotlin.Unit;

public final class StateResetAction implements Function0 {
   public final Function1 callback;
   public final MutableState state;
   public final int variant;

   public StateResetAction(Function1 callback, MutableState state, int variant) {
      this.variant = variant;
      this.callback = callback;
      this.state = state;
   }

   public StateResetAction(MutableState state, Function1 callback) {
      // Variant 6 reads the state as a String, so this state must hold a string or null.
      this.variant = 6;
      this.state = state;
      this.callback = callback;
   }

   @Override
   public Object invoke() {
      switch (this.variant) {
         case 0:
            this.callback.invoke(null);
            // Here the callback runs before the state is cleared. If it throws, the state stays as
            // it was.
            this.state.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
         case 1:
            this.callback.invoke("");
            this.state.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
         case 2: {
            List colors = IpBindingsScreenKt.chartColors;
            // Variants 2 to 5 clear the state first, so the callback already sees it false.
            this.state.setValue(Boolean.FALSE);
            this.callback.invoke("");
            return Unit.INSTANCE;
         }
         case 3: {
            List colors = IpBindingsScreenKt.chartColors;
            this.state.setValue(Boolean.FALSE);
            // Variants 3, 4 and 5 differ only in which BindingMode they send: Bypassed, Regular or
            // Blocked.
            this.callback.invoke(BindingMode.Bypassed);
            return Unit.INSTANCE;
         }
         case 4: {
            List colors = IpBindingsScreenKt.chartColors;
            this.state.setValue(Boolean.FALSE);
            this.callback.invoke(BindingMode.Regular);
            return Unit.INSTANCE;
         }
         case 5: {
            List colors = IpBindingsScreenKt.chartColors;
            this.state.setValue(Boolean.FALSE);
            this.callback.invoke(BindingMode.Blocked);
            return Unit.INSTANCE;
         }
         case 6: {
            // Only forward a value that is actually set
            String value = (String)this.state.getValue();
            // For example, a state holding "wlan1" sends "wlan1", while a null state sends
            // nothing.
            if (value != null) {
               this.callback.invoke(value);
            }
            return Unit.INSTANCE;
         }
         case 7: {
            int flags = AccessPointComposables.noFlags;
            this.state.setValue(Boolean.FALSE);
            this.callback.invoke(Boolean.TRUE);
            return Unit.INSTANCE;
         }
         case 8: {
            int flags = AccessPointComposables.noFlags;
            // One FALSE is both stored and passed, so the callback gets the value the state now
            // holds.
            Boolean closed = Boolean.FALSE;
            this.state.setValue(closed);
            this.callback.invoke(closed);
            return Unit.INSTANCE;
         }
         case 9: {
            int flags = AccessPointComposables.noFlags;
            // Unlike variant 6, a null state is passed on to the callback as null.
            this.callback.invoke((String)this.state.getValue());
            return Unit.INSTANCE;
         }
         case 10:
            this.callback.invoke((String)this.state.getValue());
            return Unit.INSTANCE;
         case 11:
            // This repeats variant 0: a null first, then the state reset.
            this.callback.invoke(null);
            this.state.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
         default:
            // Variant 12 and any other unlisted value forward the state's string, null included.
            this.callback.invoke((String)this.state.getValue());
            return Unit.INSTANCE;
      }
   }
}
