/*
 * Holds the suspended state of MikrotikBindingService.addTimedBypass: five untyped slots and one
 * int are saved across suspensions, with the resume result and the step label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AddTimedBypassContinuation extends ContinuationImpl {
   public Object L$0;
   public Object L$1;
   public Object L$2;
   public Object L$3;
   public Object L$4;
   public int I$0;
   public Object result;
   public int label;
   public final MikrotikBindingService this$0;

   public AddTimedBypassContinuation(MikrotikBindingService owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Label's sign bit marks a resumption, and addTimedBypass is re-entered with two nulls and a
      // zero int.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.addTimedBypass(null, null, 0, this);
   }
}
