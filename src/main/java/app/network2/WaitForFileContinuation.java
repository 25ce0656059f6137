/*
 * Holds the suspended state of RouterOsManager.waitForFile: the manager, a string and two longs
 * are saved across suspensions, with the resume result and the step label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WaitForFileContinuation extends ContinuationImpl {
   public RouterOsManager L$0;
   public String L$1;
   public long J$0;
   public long J$1;
   public Object result;
   public int label;
   public final RouterOsManager this$0;

   public WaitForFileContinuation(RouterOsManager owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Label's sign bit flags a resumption, and waitForFile is re-entered with null and a zero
      // long.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.waitForFile(null, 0L, this);
   }
}
