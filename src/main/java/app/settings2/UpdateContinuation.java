package app.settings2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption frame for RouterStore.saveRouter. It holds the router id and the last result across
 * suspensions.
 */
public final class UpdateContinuation extends ContinuationImpl {
    public String routerId;
    public Object result;
    public int label;
    public final RouterStore store;

    public UpdateContinuation(RouterStore store, ContinuationImpl continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells saveRouter to resume from this frame instead of starting a
        // fresh call. The null arguments are then ignored.
        this.label |= Integer.MIN_VALUE;
        return this.store.saveRouter(null, null, null, false, this);
    }
}
