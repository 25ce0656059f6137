/*
 * Holds the suspended state of NotifSettingsRepo.addNetwatch: the repository and four strings are
 * saved across suspensions, with the resume result and the step label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AddNetwatchContinuation extends ContinuationImpl {
   public NotifSettingsRepo L$0;
   public String L$1;
   public String L$2;
   public String L$3;
   public String L$4;
   public Object result;
   public int label;
   public final NotifSettingsRepo this$0;

   public AddNetwatchContinuation(NotifSettingsRepo owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Resuming marks label's sign bit and calls addNetwatch again with null for all four
      // arguments.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.addNetwatch(null, null, null, null, this);
   }
}
