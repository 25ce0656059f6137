/*
 * Holds the suspended state of MikroTikService.getDhcpServers: one MikroTikService reference is
 * kept across suspensions, with the resume result and the step label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.mikrotik.api.MikroTikService;

public final class GetDhcpServersContinuation extends ContinuationImpl {
   public MikroTikService L$0;
   public Object result;
   public int label;
   public final MikroTikService this$0;

   public GetDhcpServersContinuation(MikroTikService owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting label's sign bit flags a resumption, then getDhcpServers is re-entered with this
      // object alone.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.getDhcpServers(this);
   }
}
