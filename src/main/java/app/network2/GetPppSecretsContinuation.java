/*
 * Holds the suspended state of MikroTikService.getPppSecrets, which saves no locals across
 * suspension, only the resume result and the step label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetPppSecretsContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final app.mikrotik.api.MikroTikService this$0;

   public GetPppSecretsContinuation(app.mikrotik.api.MikroTikService owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marking label's sign bit flags a resumption, then getPppSecrets is re-entered with this
      // object.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.getPppSecrets(this);
   }
}
