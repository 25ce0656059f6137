package app.settings2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for RouterPrefsStore.setFlag, keeping the resumed result and state label.
 */
public final class DeleteContinuation extends ContinuationImpl {
    public Object result;
    public final RouterPrefsStore this$0;
    public int label;

    public DeleteContinuation(RouterPrefsStore routerPrefsStore, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = routerPrefsStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so setFlag reads its state from this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.setFlag(null, false, this);
    }
}
