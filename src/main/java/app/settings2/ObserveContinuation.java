/*
 * A suspension frame for RouterPrefsStore.setCloudEnabled; resuming stores the result and
 * re-enters setCloudEnabled.
 */
package app.settings2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ObserveContinuation extends ContinuationImpl {
    public Object result;
    public final RouterPrefsStore this$0;
    public int label;

    public ObserveContinuation(RouterPrefsStore routerPrefsStore, ContinuationImpl continuation) {
        super(continuation);
        this$0 = routerPrefsStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resume, so setCloudEnabled is re-entered with null
        // arguments and this frame.
        this.label |= Integer.MIN_VALUE;
        return this$0.setCloudEnabled(null, null, this);
    }
}
