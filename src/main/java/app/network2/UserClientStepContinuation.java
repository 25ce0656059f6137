/*
 * Saved state for UserManagerClient.getUserGroupNames; each resume stores its value in result and
 * calls that method again with this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserClientStepContinuation extends ContinuationImpl {
   public Object result;
   public int resultFlags;
   /**
    * Final, so every resume calls back the UserManagerClient given to the constructor.
    */
   public final UserManagerClient owner;

   public UserClientStepContinuation(UserManagerClient owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      return this.owner.getUserGroupNames(this);
   }
}
