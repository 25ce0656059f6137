/*
 * Holds the saved state of a suspended createBackup call on the owning manager. invokeSuspend
 * records the delivered value, flags state and calls createBackup again with this object as its
 * continuation, so key and name are the only other data it carries.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CreateBackupContinuation extends ContinuationImpl {
    public String key;
    public String name;
    public Object result;
    public int state;
    public final RouterOsManager owner;

    public CreateBackupContinuation(RouterOsManager routerOsManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = routerOsManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit, so the lower bits of state are kept
        // for the re-entered call.
        this.state |= Integer.MIN_VALUE;
        return this.owner.createBackup(null, this);
    }
}
