/*
 * Saved state for SyncWorker.runSync: invokeSuspend records the resume value and calls runSync
 * with false and this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncValueContinuation extends ContinuationImpl {
   public Object result;
   public int resultFlags;
   public final SyncWorker owner;
   public Object firstValue;

   public SyncValueContinuation(SyncWorker owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      return this.owner.runSync(false, this);
   }
}
