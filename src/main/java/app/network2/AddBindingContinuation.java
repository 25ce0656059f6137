/*
 * Holds the suspended state of MikrotikBindingService.addBinding: the service, a BindingRequest
 * and a LinkedHashMap are saved across suspensions, together with the resume result and the step
 * label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.LinkedHashMap;

public final class AddBindingContinuation extends ContinuationImpl {
   public MikrotikBindingService L$0;
   public BindingRequest L$1;
   public LinkedHashMap L$2;
   public Object result;
   public int label;
   public final MikrotikBindingService this$0;

   public AddBindingContinuation(MikrotikBindingService owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit on label marks this as a resumption, and addBinding is re-entered with null
      // for all five arguments.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.addBinding(null, null, null, null, null, this);
   }
}
