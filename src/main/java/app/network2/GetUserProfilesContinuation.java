/*
 * Holds the suspended state of HotspotApi.getUserProfiles: one HotspotApi reference is saved
 * across suspensions, with the resume result and the step label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetUserProfilesContinuation extends ContinuationImpl {
   public HotspotApi L$0;
   public Object result;
   public int label;
   public final HotspotApi this$0;

   public GetUserProfilesContinuation(HotspotApi owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Label's sign bit flags a resumption, and getUserProfiles is re-entered with false for its
      // boolean argument.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.getUserProfiles(false, this);
   }
}
