/*
 * Saved state for SchedulerManager.findScheduler; invokeSuspend stores the resume value and calls
 * findScheduler with a null and this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StringStepContinuation extends ContinuationImpl {
   public String name;
   public Object result;
   /**
    * Only the sign bit is set here; the other bits stay as the owner's state machine left them.
    */
   public int resultFlags;
   public final SchedulerManager owner;

   public StringStepContinuation(SchedulerManager owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      return this.owner.findScheduler(null, this);
   }
}
