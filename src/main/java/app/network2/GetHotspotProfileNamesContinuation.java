/*
 * Holds the suspended state of VlanManager.getHotspotProfileNames, which keeps no locals, only the
 * resume result and the step label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetHotspotProfileNamesContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final VlanManager this$0;

   public GetHotspotProfileNamesContinuation(VlanManager owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Label's sign bit flags a resumption before getHotspotProfileNames is re-entered with this
      // object.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.getHotspotProfileNames(this);
   }
}
