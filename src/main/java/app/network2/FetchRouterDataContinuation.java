/*
 * Holds the suspended state of MikroTikService.fetchRouterData: one MikroTikService reference is
 * saved across suspensions, with the resume result and the step label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.mikrotik.api.MikroTikService;

public final class FetchRouterDataContinuation extends ContinuationImpl {
   public MikroTikService L$0;
   public Object result;
   public int label;
   public final MikroTikService this$0;

   public FetchRouterDataContinuation(MikroTikService owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marking label's sign bit flags a resumption, then fetchRouterData is re-entered with this
      // object as its only argument.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchRouterData(this);
   }
}
