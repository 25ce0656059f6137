/*
 * Holds the state of a suspended UserManagerClient.runCommandResult call. The resume value goes
 * into result, state is flagged, and runCommandResult is re-entered with a null argument and this
 * frame.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RunCommandResultContinuation extends ContinuationImpl {
    public UserManagerClient cachedOwner;
    public Object result;
    public int state;
    public final UserManagerClient owner;

    public RunCommandResultContinuation(UserManagerClient userManagerClient, ContinuationImpl continuation) {
        super(continuation);
        this.owner = userManagerClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.runCommandResult(null, this);
    }
}
