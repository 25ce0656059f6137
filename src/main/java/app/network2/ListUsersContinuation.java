/*
 * Holds the suspended state of UserManager.listUsers: one UserManager reference is kept across
 * suspensions, with the resume result and the step label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListUsersContinuation extends ContinuationImpl {
   public UserManager L$0;
   public Object result;
   public int label;
   public final UserManager this$0;

   public ListUsersContinuation(UserManager owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Label's sign bit flags a resumption, and listUsers is re-entered with false and two nulls.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.listUsers(false, null, null, this);
   }
}
