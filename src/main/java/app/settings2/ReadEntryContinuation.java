/*
 * Keeps the suspended state of RouterPrefsStore.readEntry; resuming stores the result and
 * re-enters readEntry with null arguments and this object as continuation.
 */
package app.settings2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadEntryContinuation extends ContinuationImpl {
    public ReadEntryContinuation(RouterPrefsStore routerPrefsStore, ContinuationImpl continuation) {
        super(continuation);
        this.store = routerPrefsStore;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the top bit flags a resume.
        this.resultState |= Integer.MIN_VALUE;
        return this.store.readEntry(null, null, this);
    }

    public int resultState;
    public Object result;
    public final RouterPrefsStore store;
}
