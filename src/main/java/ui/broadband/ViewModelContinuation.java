/*
 * Keeps the suspended state of AddSecretViewModel.submit between resumptions, carrying its own
 * mutable fields from one call to the next. When resumed, invokeSuspend records the result, sets
 * the sign bit of stateFlags, and calls submit again with this same object.
 */
package ui.broadband;

import java.util.Set;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelContinuation extends ContinuationImpl {
    public AddSecretViewModel owner;
    public Set pendingIds;
    public Object result;
    public int stateFlags;
    public final AddSecretViewModel viewModel;

    public ViewModelContinuation(AddSecretViewModel addSecretViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = addSecretViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption of an existing frame rather than a fresh
        // call.
        this.stateFlags |= Integer.MIN_VALUE;
        return AddSecretViewModel.submit(this.viewModel, this);
    }
}
