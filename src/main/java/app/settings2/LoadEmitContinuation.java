/*
 * A suspension frame for RouterStoreMapper.emit that keeps the resume result and state label for
 * the next re-entry.
 */
package app.settings2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadEmitContinuation extends ContinuationImpl {
    public Object result;
    public final RouterStoreMapper this$0;
    public int label;

    public LoadEmitContinuation(RouterStoreMapper routerStoreMapper, Continuation continuation) {
        super(continuation);
        this.this$0 = routerStoreMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE flags a resume and leaves the lower state bits intact for
        // emit.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
