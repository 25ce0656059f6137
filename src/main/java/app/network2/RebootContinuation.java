/*
 * Holds the suspended state of RouterOsManager.reboot: one string is saved across suspensions,
 * with the resume result and the step label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RebootContinuation extends ContinuationImpl {
   public String L$0;
   public Object result;
   public int label;
   public final RouterOsManager this$0;

   public RebootContinuation(RouterOsManager owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marking the sign bit flags a resumption before reboot is re-entered with this object.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.reboot(this);
   }
}
