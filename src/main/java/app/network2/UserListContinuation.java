/*
 * Saved state for UserManager.activateProfiles; invokeSuspend stores the resume value and calls
 * activateProfiles with this object as the first argument, followed by two nulls.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Iterator;
import java.util.List;

public final class UserListContinuation extends ContinuationImpl {
   public Iterator iterator;
   public Object result;
   public int resultFlags;
   public final UserManager owner;
   public UserManager source;
   public Object secondValue;
   public Object thirdValue;
   public Object fifthValue;
   public Object fourthValue;
   public String text;
   public List items;
   public Object firstValue;

   public UserListContinuation(UserManager owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      // The continuation goes first here, not last as in the other continuation classes, so this
      // argument order must match activateProfiles.
      return this.owner.activateProfiles(this, null, null);
   }
}
