/*
 * Carries a suspended AccountStateLoader.loadAccountState between steps, with a slot for a pending
 * loader. Resuming stores the value and calls loadAccountState on the fixed loader.
 */
package app.subscriber;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ui.dialogs.AccountStateLoader;

// Continuation state for AccountStateLoader.loadAccountState.
public final class LoaderContinuation
        extends ContinuationImpl {
    public final AccountStateLoader loader;

    public AccountStateLoader pendingLoader;

    public Object result;

    public int label;

    public LoaderContinuation(AccountStateLoader loader, ContinuationImpl continuation) {
        super(continuation);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE marks a resume while keeping the step. For example, label 1
        // becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.loader.loadAccountState(this);
    }
}
