package app.network2;

/**
 * Keeps the suspended state of UserManagerClient.runCommandResult between resumptions.
 */
public final class RunCommandResultContinuation extends b8.c_2 {
    public UserManagerClient cachedOwner;
    public Object result;
    public int state;
    public final UserManagerClient owner;

    public RunCommandResultContinuation(UserManagerClient userManagerClient, b8.c_2 continuation) {
        super(continuation);
        this.owner = userManagerClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // The null argument is passed on resume, so the method must read its saved state rather
        // than this parameter.
        return this.owner.runCommandResult(null, this);
    }
}
