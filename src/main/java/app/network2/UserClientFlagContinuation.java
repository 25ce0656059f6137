/*
 * Saved state for UserManagerClient.fetchUsers; invokeSuspend stores the resume value and
 * re-enters fetchUsers with this object, its only argument.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserClientFlagContinuation extends ContinuationImpl {
   public Object result;
   public int resultFlags;
   public final UserManagerClient owner;
   public UserManagerClient source;

   public UserClientFlagContinuation(UserManagerClient owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      return this.owner.fetchUsers(this);
   }
}
