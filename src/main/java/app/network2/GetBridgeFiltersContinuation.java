/*
 * Holds the suspended state of MikroTikService.getBridgeFilters, which keeps no locals, only the
 * resume result and the step label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.mikrotik.api.MikroTikService;

public final class GetBridgeFiltersContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final MikroTikService this$0;

   public GetBridgeFiltersContinuation(MikroTikService owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit on label marks a resumption before getBridgeFilters is re-entered with this
      // object.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.getBridgeFilters(this);
   }
}
