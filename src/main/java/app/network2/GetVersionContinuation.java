/*
 * Holds the suspended state of SchedulerManager.getVersion, which keeps no locals, only the resume
 * result and the step label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetVersionContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final SchedulerManager this$0;

   public GetVersionContinuation(SchedulerManager owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marking label's sign bit flags a resumption before getVersion is re-entered with this
      // object.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.getVersion(this);
   }
}
