/*
 * Saved state for UserManagerClient.findUserById: invokeSuspend records the resume value and calls
 * findUserById with a null, false and this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserClientBoolContinuation extends ContinuationImpl {
   public Object result;
   public int resultFlags;
   public final UserManagerClient owner;
   public UserManagerClient source;
   /**
    * flag, text and source are not written here; they are slots for the owner across a suspension.
    */
   public boolean flag;
   public String text;

   public UserClientBoolContinuation(UserManagerClient owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      return this.owner.findUserById(null, false, this);
   }
}
