package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension frame for SyncWorker.sync; source keeps the worker reachable while the call is
 * suspended.
 */
public final class SyncStepContinuation extends ContinuationImpl {
   public Object result;
   public int resultFlags;
   public final SyncWorker owner;
   public SyncWorker source;

   public SyncStepContinuation(SyncWorker owner, ContinuationImpl completion) {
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
