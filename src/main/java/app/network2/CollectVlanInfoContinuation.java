/*
 * Holds the suspended state of VlanManager.collectVlanInfo: three untyped slots, a VlanInfo and an
 * int survive suspension, alongside the resume result and the step label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectVlanInfoContinuation extends ContinuationImpl {
   public Object L$0;
   public Object L$1;
   public Object L$2;
   public VlanInfo L$3;
   public int I$0;
   public Object result;
   public int label;
   public final VlanManager this$0;

   public CollectVlanInfoContinuation(VlanManager owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit flags a resumption, and collectVlanInfo is re-entered with a null argument.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.collectVlanInfo(null, this);
   }
}
