/*
 * Click action that first persists the view model's draft and then runs the wrapped action, so the
 * draft is written before the action starts.
 */
package app.support;

import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SequencedAction implements Function0 {
   public final int index;
   public final SupportViewModel viewModel;
   public final Function0 action;
   public final State state;

   public SequencedAction(SupportViewModel viewModel, Function0 action, State state, int index) {
      this.index = index;
      this.viewModel = viewModel;
      this.action = action;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      // Both index branches take the same two steps in the same order, so index does not change
      // the behaviour.
      switch (this.index) {
         case 0:
            this.viewModel.persistDraft();
            this.action.invoke();
            return Unit.INSTANCE;
         default:
            this.viewModel.persistDraft();
            this.action.invoke();
            return Unit.INSTANCE;
      }
   }
}
