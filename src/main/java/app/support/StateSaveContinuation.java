/*
 * Resume point for SupportViewModel.saveState: when resumed it stores the value in result, ORs
 * Integer.MIN_VALUE into labelBits and calls saveState again with itself as the continuation.
 */
package app.support;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateSaveContinuation extends ContinuationImpl {
   public Object source;
   public SupportViewModel owner;
   public Object result;
   public int labelBits;
   public SupportState state;
   public final SupportViewModel viewModel;
   public int index;

   public StateSaveContinuation(SupportViewModel viewModel, ContinuationImpl completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      this.labelBits |= Integer.MIN_VALUE;
      return this.viewModel.saveState(this);
   }
}
