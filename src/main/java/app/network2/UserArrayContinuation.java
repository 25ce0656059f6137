/*
 * Saved state for UserManager.tryPaths; each resume keeps its value in result and calls tryPaths
 * with a null and this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserArrayContinuation extends ContinuationImpl {
   /**
    * count, index, names and source are not set in this class; they are slots for the owner to
    * carry across a suspension.
    */
   public int count;
   public int index;
   public String[] names;
   public Object result;
   public int resultFlags;
   public final UserManager owner;
   public UserManager source;

   public UserArrayContinuation(UserManager owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      return this.owner.tryPaths(null, this);
   }
}
