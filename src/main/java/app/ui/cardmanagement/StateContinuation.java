package app.ui.cardmanagement;

import coroutines.ContinuationImpl;

import composelambda.ValueCallback;

/**
 * Suspend state for CardHistoryViewModel.runWithState: it holds the locals saved across suspension
 * and the resume result.
 */
public final class StateContinuation extends ContinuationImpl {
    public CardHistoryViewModel savedViewModel;
    public ValueCallback savedCallback;
    public Object result;

    public int label;

    public final CardHistoryViewModel viewModel;

    public StateContinuation(CardHistoryViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells runWithState that it is resuming this continuation rather
        // than starting a new call.
        this.label |= Integer.MIN_VALUE;
        return CardHistoryViewModel.runWithState(this.viewModel, null, this);
    }
}
