/*
 * Holds the suspended state of MikroTikService.getConnections: one MikroTikService reference is
 * saved across suspensions, with the resume result and the step label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.mikrotik.api.MikroTikService;

public final class GetConnectionsContinuation extends ContinuationImpl {
   public MikroTikService L$0;
   public Object result;
   public int label;
   public final MikroTikService this$0;

   public GetConnectionsContinuation(MikroTikService owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Label's sign bit marks a resumption, then getConnections is re-entered with this object
      // alone.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.getConnections(this);
   }
}
