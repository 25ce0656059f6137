/*
 * Keeps the suspended state of RouterSyncManager.startBackupMonitor, saving the manager, a
 * LockHandle and a Job across suspensions. invokeSuspend stores the resume value, sets label's
 * sign bit and calls startBackupMonitor again with this object.
 */
package app.auth;

import kotlinx.coroutines.Job;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import locks.LockHandle;

public final class SyncContinuationK extends ContinuationImpl {
    public int label;
    public Object result;
    public final RouterSyncManager owner;
    public RouterSyncManager L$0;
    public LockHandle L$1;
    public Job L$2;

    public SyncContinuationK(RouterSyncManager routerSyncManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = routerSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.startBackupMonitor(this);
    }
}
