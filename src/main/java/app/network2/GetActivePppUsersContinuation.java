/*
 * Holds the suspended state of MikroTikService.getActivePppUsers, which saves no locals, only the
 * resume result and the step label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.mikrotik.api.MikroTikService;

public final class GetActivePppUsersContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final MikroTikService this$0;

   public GetActivePppUsersContinuation(MikroTikService owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marking label's sign bit flags a resumption before getActivePppUsers is re-entered with
      // this object.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.getActivePppUsers(this);
   }
}
