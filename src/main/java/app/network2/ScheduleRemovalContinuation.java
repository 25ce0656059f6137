/*
 * Holds the suspended state of MikrotikBindingService.scheduleRemoval: the service, three strings
 * and an int are saved across suspensions, with the resume result and the step label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScheduleRemovalContinuation extends ContinuationImpl {
   public MikrotikBindingService L$0;
   public String L$1;
   public String L$2;
   public String L$3;
   public int I$0;
   public Object result;
   public int label;
   public final MikrotikBindingService this$0;

   public ScheduleRemovalContinuation(MikrotikBindingService owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Here the continuation is the second argument, not the last, following the int zero and
      // preceding three nulls.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.scheduleRemoval(0, this, null, null, null);
   }
}
