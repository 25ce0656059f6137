/*
 * Holds the suspended state of the static HotspotRepository.removeSessions: the repository and one
 * untyped value are kept across suspensions, with the resume result and the step label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoveSessionsContinuation extends ContinuationImpl {
   public HotspotRepository L$0;
   public Object L$1;
   public Object result;
   public int label;
   public final HotspotRepository this$0;

   public RemoveSessionsContinuation(HotspotRepository owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The method is static, so the owning repository is passed explicitly as its first argument,
      // followed by null and this object.
      this.label |= Integer.MIN_VALUE;
      return HotspotRepository.removeSessions(this.this$0, null, this);
   }
}
