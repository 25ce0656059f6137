/*
 * Holds the suspended state of VlanManager.ensureVlanAbsent: two untyped slots are saved across
 * suspensions, together with the resume result and the step label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EnsureVlanAbsentContinuation extends ContinuationImpl {
   public Object L$0;
   public Object L$1;
   public Object result;
   public int label;
   public final VlanManager this$0;

   public EnsureVlanAbsentContinuation(VlanManager owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit flags a resumption, and ensureVlanAbsent is re-entered with a null
      // argument.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.ensureVlanAbsent(null, this);
   }
}
