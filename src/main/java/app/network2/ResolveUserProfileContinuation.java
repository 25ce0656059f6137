/*
 * Holds the suspended state of UserManager.resolveUserProfile: the manager, three strings, a list
 * and three ints are saved across suspensions, together with the resume result and the step label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class ResolveUserProfileContinuation extends ContinuationImpl {
   public UserManager L$0;
   public String L$1;
   public String L$2;
   public String L$3;
   public List L$4;
   public int I$0;
   public int I$1;
   public int I$2;
   public Object result;
   public int label;
   public final UserManager this$0;

   public ResolveUserProfileContinuation(UserManager owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting label's sign bit marks a resumption, and resolveUserProfile is re-entered with
      // null for all three arguments.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.resolveUserProfile(null, null, null, this);
   }
}
