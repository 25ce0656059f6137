/*
 * Holds the suspended state of NotifSettingsRepo.disableCustomNotification: the repository and one
 * string are kept across suspensions, with the resume result and the step label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DisableCustomNotificationContinuation extends ContinuationImpl {
   public NotifSettingsRepo L$0;
   public String L$1;
   public Object result;
   public int label;
   public final NotifSettingsRepo this$0;

   public DisableCustomNotificationContinuation(NotifSettingsRepo owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Label's sign bit marks a resumption, and the method is re-entered with a null argument.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.disableCustomNotification(null, this);
   }
}
