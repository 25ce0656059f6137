package app.network2;

import b8.c_2;

/**
 * Suspension frame for SyncWorker.sync; source keeps the worker reachable while the call is
 * suspended.
 */
public final class SyncStepContinuation extends c_2 {
   public Object result;
   public int resultFlags;
   public final SyncWorker owner;
   public SyncWorker source;

   public SyncStepContinuation(SyncWorker owner, c_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      // Calling sync with this frame continues from the suspended step.
      return this.owner.sync(this);
   }
}
