/*
 * Holds the suspended state of HotspotApi.getHotspotServers, which saves no locals, only the
 * resume result and the step label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetHotspotServersContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final HotspotApi this$0;

   public GetHotspotServersContinuation(HotspotApi owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marking the sign bit flags a resumption before getHotspotServers is re-entered with this
      // object.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.getHotspotServers(this);
   }
}
