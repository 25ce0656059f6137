/*
 * Carries resume state for SyncWorker.refreshSet with a Set and a number; invokeSuspend stores the
 * resumed value, sets label's sign bit and calls refreshSet with null, 0 and this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Set;

public final class SetRefreshContinuation extends ContinuationImpl {
    public Set set;
    public int number;
    public Object response;
    public int label;
    public final SyncWorker owner;

    public SetRefreshContinuation(final SyncWorker owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object response) {
        this.response = response;
        // A label of 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshSet(null, 0, this);
    }
}
