/*
 * Handles an uncaught exception in a RouterSyncManager's backup coroutine. It cancels the owner's
 * backupJob, clears its running flag and stores a failure message in the owner's shared status
 * state. The message tells the user that local data was kept and that sync can be retried.
 */
package app.auth;

import kotlinx.coroutines.Job;
import flow.StateStore;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class BackupExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final RouterSyncManager owner;

    public BackupExceptionHandler(RouterSyncManager routerSyncManager) {
        super(CoroutineExceptionHandler.Key);
        this.owner = routerSyncManager;
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable throwable) {
        // Reads backupJob once into a local, so the null check and the cancel act on the same
        // reference.
        Job job = this.owner.backupJob;
        if (job != null) {
            job.cancel(null);
        }
        this.owner.running.set(false);
        StateStore state = this.owner.state;
        // Each retry copies the latest status with the failure message, so a change stored by
        // another thread between the read and the write is not lost.
        Object value;
        // Retries until the failure status is stored atomically.
        while (!state.compareAndSet(value = state.getValue(),
                MeSyncStatus.copy$default((MeSyncStatus) value, false, false, false, null, null, null,
                "Account backup failed; local data was preserved. Retry synchronization.", 56))) {
        }
    }
}
