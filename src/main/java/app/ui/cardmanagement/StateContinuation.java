package app.ui.cardmanagement;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.functions.Function1;

/**
 * Suspend state for CardHistoryViewModel.runWithState: it holds the locals saved across suspension
 * and the resume result.
 */
public final class StateContinuation extends ContinuationImpl {
    public CardHistoryViewModel savedViewModel;
    public Function1 savedCallback;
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
