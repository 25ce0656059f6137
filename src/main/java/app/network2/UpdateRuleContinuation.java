/*
 * Holds the suspended state of MikroTikService.updateRule: the service, two strings and one
 * untyped value are saved across suspensions, with the resume result and the step label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.mikrotik.api.MikroTikService;

public final class UpdateRuleContinuation extends ContinuationImpl {
   public MikroTikService L$0;
   public String L$1;
   public String L$2;
   public Object L$3;
   public Object result;
   public int label;
   public final MikroTikService this$0;

   public UpdateRuleContinuation(MikroTikService owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Label's sign bit marks a resumption, and updateRule is re-entered with null for all four
      // arguments.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.updateRule(null, null, null, null, this);
   }
}
