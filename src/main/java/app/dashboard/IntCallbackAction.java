/*
 * Turns a one-argument int callback into a no-argument action by capturing the value to pass. Both
 * variant branches make the same call, so the variant never changes the result.
 */
package app.dashboard;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class IntCallbackAction implements Function0 {
   public final Function1 callback;
   public final int value;
   public final int variant;

   public IntCallbackAction(int value, int variant, Function1 callback) {
      this.variant = variant;
      this.callback = callback;
      this.value = value;
   }

   @Override
   public Object invoke() {
      switch (this.variant) {
         case 0:
            // The int is boxed to an Integer when passed to the untyped callback.
            this.callback.invoke(this.value);
            return Unit.INSTANCE;
         default:
            this.callback.invoke(this.value);
            return Unit.INSTANCE;
      }
   }
}
