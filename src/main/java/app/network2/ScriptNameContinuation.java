/*
 * Saved state for SchedulerManager.findScript; invokeSuspend stores the resume value and re-enters
 * findScript with a null and this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScriptNameContinuation extends ContinuationImpl {
   /**
    * Not set in this class; a slot for the owner to keep a name across a suspension.
    */
   public String name;
   public Object result;
   public int resultFlags;
   public final SchedulerManager owner;

   public ScriptNameContinuation(SchedulerManager owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      return this.owner.findScript(null, this);
   }
}
