/*
 * Holds the suspended state of UserManagerClient.getUserCounts: one untyped value and an Integer
 * are kept across suspensions, with the resume result and the step label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserCountsContinuation extends ContinuationImpl {
   public Object L$0;
   public Integer L$1;
   public Object result;
   public int label;
   public final UserManagerClient this$0;

   public UserCountsContinuation(UserManagerClient owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit flags a resumption before getUserCounts is re-entered with this
      // object.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.getUserCounts(this);
   }
}
