package app.dashboard;

import composelambda.NodeFactory;
import composelambda.ValueCallback;
import v7.y;

/**
 * Zero-argument action that passes a fixed int to its callback; both variants do the same, so the
 * variant value has no effect.
 */
public final class IntCallbackAction implements NodeFactory {
   public final ValueCallback callback;
   public final int value;
   public final int variant;

   public IntCallbackAction(int value, int variant, ValueCallback callback) {
      this.variant = variant;
      this.callback = callback;
      this.value = value;
   }

   @Override
   public Object invoke() {
      switch (this.variant) {
         case 0:
            this.callback.invoke(this.value);
            return y.a;
         default:
            this.callback.invoke(this.value);
            return y.a;
      }
   }
}
