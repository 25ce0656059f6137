/*
 * Saved state for UserManager.filterUsersByName; invokeSuspend records the resume value and
 * re-enters that method with this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NamedStepContinuation extends ContinuationImpl {
   /**
    * Not set here; a slot the owner may use to keep a name across a suspension.
    */
   public String name;
   public Object result;
   public int resultFlags;
   public final UserManager owner;

   public NamedStepContinuation(UserManager owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      return this.owner.filterUsersByName(null, this);
   }
}
