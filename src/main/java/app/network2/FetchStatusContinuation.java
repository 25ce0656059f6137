/*
 * Holds the suspended state of RouterOsManager.fetchStatus, which keeps no locals across
 * suspension, only the resume result and the step label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchStatusContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final RouterOsManager this$0;

   public FetchStatusContinuation(RouterOsManager owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit on label marks a resumption before fetchStatus is called again.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchStatus(this);
   }
}
