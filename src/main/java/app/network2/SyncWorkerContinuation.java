/*
 * Holds the suspended state of SyncWorker.run: the worker and one untyped value are kept across
 * suspensions, with the resume result and the step label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncWorkerContinuation extends ContinuationImpl {
   public SyncWorker L$0;
   public Object L$1;
   public Object result;
   public int label;
   public final SyncWorker this$0;

   public SyncWorkerContinuation(SyncWorker owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marking the sign bit flags a resumption, and run is re-entered with a null argument.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.run(null, this);
   }
}
