package app.network2;

import b8.c_2;

/**
 * Suspension frame for UserManager.filterUsersByName; the name field carries the argument across a
 * suspension.
 */
public final class NamedStepContinuation extends c_2 {
   public String name;
   public Object result;
   public int resultFlags;
   public final UserManager owner;

   public NamedStepContinuation(UserManager owner, c_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      // The null argument is ignored on resume, since the owner restores the name from this frame.
      return this.owner.filterUsersByName(null, this);
   }
}
