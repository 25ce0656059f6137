/*
 * Holds the suspended state of MikroTikService.getPppProfiles, which keeps no locals across
 * suspension, only the resume result and the step label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.mikrotik.api.MikroTikService;

public final class GetPppProfilesContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final MikroTikService this$0;

   public GetPppProfilesContinuation(MikroTikService owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Label's sign bit flags a resumption before getPppProfiles is re-entered with this object
      // as its only argument.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.getPppProfiles(this);
   }
}
