/*
 * Saved state for VlanManager.getVlanList; invokeSuspend stores the resume value and calls
 * getVlanList with this object, its only argument.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VlanValueContinuation extends ContinuationImpl {
   public Object result;
   public int resultFlags;
   public final VlanManager owner;
   public Object firstValue;

   public VlanValueContinuation(VlanManager owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      return this.owner.getVlanList(this);
   }
}
