package app.network2;

import b8.c_2;

/**
 * Suspension frame for VlanManager.getTrafficStats; the source field keeps the receiver reachable
 * while suspended.
 */
public final class VlanStepContinuation extends c_2 {
   public VlanManager source;
   public Object result;
   public int resultFlags;
   public final VlanManager owner;

   public VlanStepContinuation(VlanManager owner, c_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      // Resuming re-enters getTrafficStats with this frame, which routes execution to the saved
      // step.
      return this.owner.getTrafficStats(this);
   }
}
