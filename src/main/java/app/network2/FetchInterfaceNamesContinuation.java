/*
 * Holds the suspended state of the interface-name fetch method on IpAddressParser, which saves no
 * locals, only the resume result and the step label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchInterfaceNamesContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final IpAddressParser this$0;

   public FetchInterfaceNamesContinuation(IpAddressParser owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Label's sign bit marks a resumption before the fetch method is re-entered with this
      // object.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchInterfaceNames$galnemex_mikrotik(this);
   }
}
