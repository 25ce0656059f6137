/*
 * Saved state for UserManager.addUser; invokeSuspend records the resume value and calls addUser
 * with 0, three nulls and this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.LinkedHashMap;

public final class UserMapStepContinuation extends ContinuationImpl {
   public Object result;
   public int resultFlags;
   public final UserManager owner;
   public UserManager source;
   /**
    * source and map are not set here; they are slots for the owner to carry across a suspension.
    */
   public LinkedHashMap map;

   public UserMapStepContinuation(UserManager owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      return this.owner.addUser(0, null, null, null, this);
   }
}
