/*
 * Holds the suspended state of SchedulerManager.removeScriptChecked: the manager, a string and a
 * ScriptRecord are saved across suspensions, with the resume result and the step label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoveScriptCheckedContinuation extends ContinuationImpl {
   public SchedulerManager L$0;
   public String L$1;
   public ScriptRecord L$2;
   public Object result;
   public int label;
   public final SchedulerManager this$0;

   public RemoveScriptCheckedContinuation(SchedulerManager owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit flags a resumption, and removeScriptChecked is re-entered with a null
      // argument.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.removeScriptChecked(null, this);
   }
}
