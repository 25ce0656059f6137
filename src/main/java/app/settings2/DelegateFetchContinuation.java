/*
 * Holds the paused state of RouterPrefsStore.setValidCategories: result keeps the resume value,
 * and label tracks progress.
 */
package app.settings2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegateFetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RouterPrefsStore delegate;

    public DelegateFetchContinuation(RouterPrefsStore routerPrefsStore, ContinuationImpl completion) {
        super(completion);
        this.delegate = routerPrefsStore;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // high bit tells the suspend method it is being resumed
        this.label |= Integer.MIN_VALUE;
        // The outcome of setValidCategories, possibly a suspension marker, is returned unchanged.
        return this.delegate.setValidCategories(null, null, this);
    }
}
