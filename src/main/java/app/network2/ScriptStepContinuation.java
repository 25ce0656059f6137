package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension frame for SchedulerManager.getScripts; it only keeps the result and the flag word.
 */
public final class ScriptStepContinuation extends ContinuationImpl {
   public Object result;
   public int resultFlags;
   public final SchedulerManager owner;

   public ScriptStepContinuation(SchedulerManager owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      // Re-entering getScripts with this frame continues from the step that suspended.
      return this.owner.getScripts(this);
   }
}
