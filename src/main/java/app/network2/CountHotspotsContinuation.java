/*
 * Holds the suspended state of HotspotApi.countHotspots, which saves no locals across suspension,
 * only the resume result and the step label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CountHotspotsContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final HotspotApi this$0;

   public CountHotspotsContinuation(HotspotApi owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the resumption through label's sign bit before re-entering countHotspots.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.countHotspots(this);
   }
}
