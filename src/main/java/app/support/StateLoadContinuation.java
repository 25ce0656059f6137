/*
 * Resume point for SupportViewModel.loadState: when resumed it keeps the value in result, sets the
 * top bit of labelBits and re-enters loadState with itself; its other fields are public for that
 * method to fill.
 */
package app.support;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.json.JSONException;

public final class StateLoadContinuation extends ContinuationImpl {
   public SupportViewModel owner;
   public Object result;
   public int labelBits;
   public SupportResultScope source;
   public final SupportViewModel viewModel;
   public long timestamp;

   public StateLoadContinuation(SupportViewModel viewModel, ContinuationImpl completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      this.labelBits |= Integer.MIN_VALUE;
      return this.viewModel.loadState(this);
   }
}
