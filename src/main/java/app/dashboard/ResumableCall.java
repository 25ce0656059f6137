/*
 * Continuation state for a suspending DashboardViewModel.execute call; invokeSuspend stores the
 * resumed result and re-enters execute with this object.
 */
package app.dashboard;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableCall extends ContinuationImpl {
    public final DashboardViewModel receiver;
    public Object result;
    public int flags;

    public ResumableCall(DashboardViewModel receiver, ContinuationImpl continuation) {
        super(continuation);
        this.receiver = receiver;
    }

    public Object extra;

    public DashboardViewModel owner;
    public Object data;
    public Object value;

    public long timestamp;
    public boolean flag;

    public String title;
    public String name;

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // sign bit marks the call as resumed
        this.flags |= Integer.MIN_VALUE;
        // Re-enters execute with null, null and 0 for its leading arguments and this continuation
        // as the last one, so execute can read result and flags from it.
        return receiver.execute(null, null, 0L, this);
    }
}
