/*
 * Suspension frame for CardManagementViewModel.runStateUpdate. It keeps the view model and
 * callback in savedViewModel and savedCallback across a suspension, and label records the point to
 * resume at.
 */
package app.ui.cardmanagement;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.functions.Function1;

public final class ScreenContinuation extends ContinuationImpl {
    public CardManagementViewModel savedViewModel;
    public Function1 savedCallback;
    public Object result;

    public int label;

    public final CardManagementViewModel viewModel;

    public ScreenContinuation(CardManagementViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this frame as a resume, so runStateUpdate continues
        // from the saved label rather than starting over.
        this.label |= Integer.MIN_VALUE;
        return CardManagementViewModel.runStateUpdate(this.viewModel, null, this);
    }
}
