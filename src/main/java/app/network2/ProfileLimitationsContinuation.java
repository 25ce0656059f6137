/*
 * Holds the suspended state of UserManagerClient.getProfileLimitations: one client reference is
 * saved across suspensions, together with the resume result and the step label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileLimitationsContinuation extends ContinuationImpl {
   public UserManagerClient L$0;
   public Object result;
   public int label;
   public final UserManagerClient this$0;

   public ProfileLimitationsContinuation(UserManagerClient owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks a resumption before getProfileLimitations is re-entered with
      // this object.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.getProfileLimitations(this);
   }
}
