/*
 * Holds the suspended state of RouterOsManager.findFile: the manager, a string, a set and two
 * longs are kept across suspensions, with the resume result and the step label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Set;

public final class FindFileContinuation extends ContinuationImpl {
   public RouterOsManager L$0;
   public String L$1;
   public Set L$2;
   public long J$0;
   public long J$1;
   public Object result;
   public int label;
   public final RouterOsManager this$0;

   public FindFileContinuation(RouterOsManager owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Label's sign bit flags a resumption, and findFile is re-entered with two nulls and a zero
      // long.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.findFile(null, null, 0L, this);
   }
}
