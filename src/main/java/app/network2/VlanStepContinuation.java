/*
 * Saved state for VlanManager.getTrafficStats; each resume keeps its value and re-enters
 * getTrafficStats with this object, its only argument.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VlanStepContinuation extends ContinuationImpl {
   /**
    * Not set here; a slot for the owner to keep a value across a suspension.
    */
   public VlanManager source;
   public Object result;
   public int resultFlags;
   public final VlanManager owner;

   public VlanStepContinuation(VlanManager owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      return this.owner.getTrafficStats(this);
   }
}
