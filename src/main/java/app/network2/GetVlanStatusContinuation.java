/*
 * Holds the suspended state of VlanManager.getVlanStatus, which saves no locals, only the resume
 * result and the step label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetVlanStatusContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final VlanManager this$0;

   public GetVlanStatusContinuation(VlanManager owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resumption, and getVlanStatus is re-entered with a null argument.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.getVlanStatus(null, this);
   }
}
