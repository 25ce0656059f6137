/*
 * Saved state for MikrotikBindingService.removePhoneSchedulers; invokeSuspend records the value it
 * resumes with and re-enters that method with itself as the continuation.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BindingValueContinuation extends ContinuationImpl {
   /**
    * Holds the latest resume value, success or failure as the coroutine machinery passes it, for
    * the owner to read on re-entry.
    */
   public Object result;
   public int resultFlags;
   public final MikrotikBindingService owner;
   public MikrotikBindingService source;
   public Object firstValue;

   public BindingValueContinuation(MikrotikBindingService owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      return this.owner.removePhoneSchedulers(null, this);
   }
}
