/*
 * Saved state for UserManager.addUserToProfile: invokeSuspend records the resume value and calls
 * addUserToProfile with two nulls and this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Iterator;

public final class UserIteratorContinuation extends ContinuationImpl {
   /**
    * iterator and source are not set here; they are slots the owner may use to carry a loop
    * position across a suspension.
    */
   public Iterator iterator;
   public Object result;
   public int resultFlags;
   public final UserManager owner;
   public UserManager source;

   public UserIteratorContinuation(UserManager owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      return this.owner.addUserToProfile(null, null, this);
   }
}
