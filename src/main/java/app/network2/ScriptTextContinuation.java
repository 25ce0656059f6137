/*
 * Saved state for SchedulerManager.uninstallScript; each resume keeps its value in result and
 * calls uninstallScript with two nulls and this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScriptTextContinuation extends ContinuationImpl {
   public Object result;
   public int resultFlags;
   public final SchedulerManager owner;
   /**
    * source and text are not written here; they are slots for the owner across a suspension.
    */
   public SchedulerManager source;
   public String text;

   public ScriptTextContinuation(SchedulerManager owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed for the owner's state machine
      this.resultFlags |= Integer.MIN_VALUE;
      return this.owner.uninstallScript(null, null, this);
   }
}
