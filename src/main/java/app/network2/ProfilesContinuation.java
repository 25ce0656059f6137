/*
 * Holds the suspended state of UserManagerClient.getProfiles: the client and a list are kept
 * across suspensions, together with the resume result and the step label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class ProfilesContinuation extends ContinuationImpl {
   public UserManagerClient L$0;
   public List L$1;
   public Object result;
   public int label;
   public final UserManagerClient this$0;

   public ProfilesContinuation(UserManagerClient owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Label's sign bit flags a resumption, then getProfiles is re-entered with this object as
      // its only argument.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.getProfiles(this);
   }
}
