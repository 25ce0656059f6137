/*
 * Runs as the suspend edit block on a MutablePreferences. It replaces the pending sync operation
 * of an account's stored sync state with a rebased version. The block reads the current state and
 * checks that it belongs to the given key. It then requires that the pending operation has the
 * same operationId. It sets the new revision and operation, stores the result in updatedRef for
 * the caller, and writes the result back into the same preferences.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

internal class SyncRebaseEdit(
    private val store: AccountSyncRepository,
    private val key: String,
    private val operationId: String,
    private val updatedRef: kotlin.jvm.internal.Ref.ObjectRef<AccountSyncV2State>,
    private val timestamp: Long,
    private val operation: MeSyncV2PushRequest,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), (MutablePreferences, Continuation<Unit>) -> Any? {
    private var p0: Any? = null

    /**
     * Builds a fresh instance with the same captured values. It stores the preferences argument in
     * p0, which invokeSuspend reads as its input.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val timestamp = this.timestamp
        val operation = operation
        val continuation = SyncRebaseEdit(store, key, operationId, updatedRef, timestamp, operation, completion as Continuation<Any?>)
        continuation.p0 = value
        return continuation
    }

    override fun invoke(p1: MutablePreferences, p2: Continuation<Unit>): Any? = (create(p1, p2) as SyncRebaseEdit).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()
        val state = p0 as MutablePreferences
        // State that is found is checked against key before any change. If nothing is stored, the
        // code starts from AccountSyncV2State(key).
        val previous = store.readSyncState(state)
            ?.let { it.also { value -> store.verifyAccount(value, key) } }
            ?: AccountSyncV2State(key)
        // A mismatch aborts the edit before anything is written, so the stored state is left
        // unchanged.
        if (previous.pending?.operationId != operationId) {
            throw IllegalStateException("Cannot rebase a different sync operation")
        }
        // A negative timestamp becomes revision 0. For example, -5 gives 0, and 120 stays 120.
        val updated = previous.copy(
            revision = timestamp.takeIf { it >= 0 } ?: 0L,
            pending = operation,
        )
        // Setting updatedRef lets the code outside the edit see the exact state that was written.
        updatedRef.element = updated
        store.writeSyncState(state, updated)
        return Unit
    }
}
