/*
 * Holds the suspended state of NotifSettingsRepo.addCustomNotification: the repository and four
 * strings are kept across suspensions, next to the resume result and the step label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AddCustomNotificationContinuation extends ContinuationImpl {
   public NotifSettingsRepo L$0;
   public String L$1;
   public String L$2;
   public String L$3;
   public String L$4;
   public Object result;
   public int label;
   public final NotifSettingsRepo this$0;

   public AddCustomNotificationContinuation(NotifSettingsRepo owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting label's sign bit flags a resumption, then addCustomNotification is re-entered with
      // its three arguments as null.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.addCustomNotification(null, null, null, this);
   }
}
