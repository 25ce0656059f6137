/*
 * Holds the suspended state of UserManager.fetchTrafficCounters: the manager, one untyped value
 * and an iterator are saved, so iteration continues across suspensions.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class FetchTrafficCountersContinuation extends ContinuationImpl {
   public UserManager L$0;
   public Object L$1;
   public Iterator L$2;
   public Object result;
   public int label;
   public final UserManager this$0;

   public FetchTrafficCountersContinuation(UserManager owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Label's sign bit flags a resumption, and fetchTrafficCounters is re-entered with null for
      // both arguments.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchTrafficCounters(null, null, this);
   }
}
