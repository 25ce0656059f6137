/*
 * Sends locally queued account-sync transitions to the server through AuthApiClient and records
 * each outcome in AccountSyncRepository. The two queue entry points take a single Mutex, load the
 * stored state, rebase the pending transition through fetchAndRebase when its revision is not
 * initialized, and then call pushTransition. A conflict reported by the push leads to
 * rebaseAndPush, which fetches the server snapshot, merges queued router and non-VPN quick access
 * entries over it under a new transition id, and pushes again with retry disabled. A NotFound
 * result resets the stored state, and a failure is reported as Unavailable.
 */
package app.auth

import java.util.UUID
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class AccountRepository(
    private val api: AuthApiClient,
    private val store: AccountSyncRepository
) {
    /**
     * Serializes enqueueAndPushPendingOperations and pushPendingOperations so that loading,
     * pushing and saving one account's state do not interleave. pushTransition, fetchAndRebase and
     * rebaseAndPush never lock, so the lock holder can call them without deadlocking on this
     * non-reentrant Mutex.
     */
    private val mutex = Mutex()

    suspend fun pushTransition(
        accountId: String,
        label: String,
        state: AccountSyncV2State,
        transition: AccountSyncTransition,
        retryOnConflict: Boolean
    ): SyncResult {
        // The network call runs on the IO dispatcher. ensureActive then throws
        // CancellationException if the caller was cancelled meanwhile, so no store write follows a
        // cancelled push.
        val result = withContext(Dispatchers.IO) { api.syncV2Push(label, transition) }
        coroutineContext.ensureActive()
        return when (result) {
            is SyncPushResult.Accepted -> {
                // The revision the server accepted is stored, and the same value is handed back in
                // Synced.
                store.recordServerVersion(accountId, "", result.response.revision)
                SyncResult.Synced(result.response.revision)
            }
            SyncPushResult.NotFound -> {
                // The server no longer knows this state, so the stored sync state for the pending
                // transition id is reset.
                store.resetState(accountId, transition.id)
                SyncResult.NotFound
            }
            is SyncPushResult.Conflict -> {
                // Rebasing happens for one round at most. rebaseAndPush pushes again with
                // retryOnConflict false, so a second conflict comes back as Conflict instead of
                // looping.
                if (!retryOnConflict) {
                    SyncResult.Conflict(result.serverRevision)
                } else {
                    rebaseAndPush(accountId, label, state, transition, result.serverRevision)
                }
            }
            is SyncPushResult.Failure -> SyncResult.Unavailable
        }
    }

    suspend fun fetchAndRebase(
        accountId: String,
        label: String,
        state: AccountSyncV2State,
        transition: AccountSyncTransition,
        newTransitionId: Boolean
    ): MergeResult {
        // The fetch asks for server changes made after the revision the pending transition is
        // based on.
        val sinceRevision = state.revision
        return when (val fetch = withContext(Dispatchers.IO) { api.syncV2Fetch(sinceRevision, label) }) {
            is SyncFetchResult.Success -> {
                // A conflict rebase asks for a fresh id. Rebasing a stored transition before its
                // first push keeps the existing id.
                val transitionId = if (newTransitionId) UUID.randomUUID().toString() else transition.id
                val snapshot = fetch.snapshot
                // Only the two replace types are merged with the snapshot. Any other mutation
                // passes through unchanged, so each input yields exactly one output mutation.
                val mutations = transition.mutations.flatMap { mutation ->
                    when (mutation.type) {
                        "routers.replace" -> {
                            // Keying by routerId in insertion order keeps the snapshot order and
                            // skips snapshot routers with blank ids. A queued router with a known
                            // id overwrites it in place, and new ids are appended. For example,
                            // snapshot [A, B] plus queued [B with null password, C] gives [A, B
                            // with B's server password, C].
                            val routers = LinkedHashMap<String, SavedRouter>()
                            for (router in snapshot.routers.asSequence().filter { it.routerId.isNotBlank() }) {
                                routers[router.routerId] = SavedRouter(
                                    router.routerId, router.label, router.host, router.port, router.useHttps,
                                    router.username, router.password, router.privateKey, router.keyPassphrase,
                                    router.savePassword, router.hostKeyFingerprint, router.macAddress, router.notes
                                )
                            }
                            // Queued entries win, but keep server values for fields they leave empty.
                            for (router in mutation.routers ?: emptyList()) {
                                val existing = routers[router.routerId]
                                routers[router.routerId] = SavedRouter(
                                    router.routerId,
                                    router.label,
                                    router.host,
                                    router.port,
                                    router.useHttps,
                                    router.username,
                                    router.password ?: existing?.password,
                                    router.privateKey ?: existing?.privateKey,
                                    router.keyPassphrase ?: existing?.keyPassphrase,
                                    router.savePassword,
                                    router.hostKeyFingerprint ?: existing?.hostKeyFingerprint,
                                    router.macAddress ?: existing?.macAddress,
                                    router.notes ?: existing?.notes
                                )
                            }
                            listOf(mutation.copy(routers = routers.values.toList()))
                        }
                        "quick_access.replace_non_vpn" -> {
                            val items = LinkedHashMap<String, QuickAccessItem>()
                            // The filterNot keeps only entries whose vpnName is null, here and for
                            // the queued items below. VPN entries are therefore neither taken from
                            // the snapshot nor from the queue.
                            for (item in snapshot.quickAccess.asSequence()
                                .filterNot { it.vpnName != null }
                                .filter { it.routerId.isNotBlank() }
                            ) {
                                items[item.routerId] = QuickAccessItem(
                                    item.routerId, item.label, item.description, item.iconName, item.accentColor,
                                    item.ssid, item.interfaceName, item.sortIndex, item.columnSpan, item.rowSpan,
                                    item.vpnName, item.profileName, item.groupName
                                )
                            }
                            // Queued entries win, but keep server values for fields they leave empty.
                            for (item in (mutation.quickAccess ?: emptyList()).asSequence()
                                .filterNot { it.vpnName != null }
                            ) {
                                val existing = items[item.routerId]
                                // routerId and label always come from the queued item. Every
                                // nullable field falls back to the snapshot entry with the same
                                // routerId, or stays null if there is none.
                                items[item.routerId] = QuickAccessItem(
                                    item.routerId,
                                    item.label,
                                    item.description ?: existing?.description,
                                    item.iconName ?: existing?.iconName,
                                    item.accentColor ?: existing?.accentColor,
                                    item.ssid ?: existing?.ssid,
                                    item.interfaceName ?: existing?.interfaceName,
                                    item.sortIndex ?: existing?.sortIndex,
                                    item.columnSpan ?: existing?.columnSpan,
                                    item.rowSpan ?: existing?.rowSpan,
                                    item.vpnName ?: existing?.vpnName,
                                    item.profileName ?: existing?.profileName,
                                    item.groupName ?: existing?.groupName
                                )
                            }
                            listOf(mutation.copy(quickAccess = items.values.toList()))
                        }
                        else -> listOf(mutation)
                    }
                }
                // The rebased transition is based on the snapshot revision, so the next push is
                // made against the server's latest state.
                val rebased = AccountSyncTransition(transitionId, snapshot.revision, mutations)
                // The rebased transition replaces the pending one; the old id is passed as the key,
                // even when the rebased one has a new id.
                val rebasedState = store.updateSyncState(accountId, transition.id, snapshot.revision, rebased)
                MergeResult.Ready(rebasedState, rebased)
            }
            // The fetch side handles NotFound the same way as pushTransition: it resets the stored
            // state and ends with SyncResult.NotFound.
            SyncFetchResult.NotFound -> {
                store.resetState(accountId, transition.id)
                MergeResult.Done(SyncResult.NotFound)
            }
            is SyncFetchResult.Failure -> MergeResult.Done(SyncResult.Unavailable)
        }
    }

    suspend fun enqueueAndPushPendingOperations(
        accountId: String,
        label: String,
        mutations: List<AccountSyncMutation>
    ): SyncResult = mutex.withLock {
        // One read of the stored state for this account; a state is created when none is stored
        // yet.
        var state = store.loadOrCreateSyncState(accountId, "")
        // A transition left from an earlier call is sent first, ahead of the new mutations.
        val pending = state.transition
        if (pending != null) {
            // These are the mutations already waiting before the push. The pending transition's
            // own list is used when queuedMutations is null.
            val queued = state.queuedMutations ?: pending.mutations
            // A stored state with an initialized revision is pushed as it is. Otherwise the
            // pending transition is rebased onto a fresh snapshot, keeping its id.
            val merge = if (state.revisionInitialized) {
                MergeResult.Ready(state, pending)
            } else {
                fetchAndRebase(accountId, label, state, pending, false)
            }
            val result = when (merge) {
                is MergeResult.Ready -> pushTransition(accountId, label, merge.state, merge.transition, true)
                is MergeResult.Done -> merge.result
            }
            // Any outcome other than Synced is returned as it is, before the new mutations are
            // stored.
            if (result !is SyncResult.Synced) return@withLock result
            // Reloading picks up the revision recorded by the successful push, so the new
            // transition below is based on it.
            state = store.loadOrCreateSyncState(accountId, "")
            // The pushed transition already carried these mutations.
            if (queued == mutations) return@withLock result
        }
        val transition = AccountSyncTransition(UUID.randomUUID().toString(), state.revision, mutations)
        // The new transition is stored before any network call. The state it returns decides
        // whether a rebase is needed first.
        val started = store.savePendingPush(accountId, transition)
        val merge = if (started.revisionInitialized) {
            MergeResult.Ready(started, transition)
        } else {
            fetchAndRebase(accountId, label, started, transition, false)
        }
        when (merge) {
            is MergeResult.Ready -> pushTransition(accountId, label, merge.state, merge.transition, true)
            is MergeResult.Done -> merge.result
        }
    }

    suspend fun pushPendingOperations(
        accountId: String,
        label: String
    ): SyncResult = mutex.withLock {
        val state = store.loadOrCreateSyncState(accountId, "")
        // With no pending transition there is nothing to send, so Idle is returned without
        // touching the network.
        val transition = state.transition ?: return@withLock SyncResult.Idle
        val merge = if (state.revisionInitialized) {
            MergeResult.Ready(state, transition)
        } else {
            fetchAndRebase(accountId, label, state, transition, false)
        }
        when (merge) {
            is MergeResult.Ready -> pushTransition(accountId, label, merge.state, merge.transition, true)
            is MergeResult.Done -> merge.result
        }
    }

    suspend fun rebaseAndPush(
        accountId: String,
        label: String,
        state: AccountSyncV2State,
        transition: AccountSyncTransition,
        serverRevision: Long?
    ): SyncResult {
        return when (val merge = fetchAndRebase(accountId, label, state, transition, true)) {
            is MergeResult.Ready -> pushTransition(accountId, label, merge.state, merge.transition, false)
            is MergeResult.Done -> {
                // A fetch failure while resolving a conflict is reported as the original Conflict,
                // carrying the revision from the push response. NotFound passes through unchanged.
                if (merge.result == SyncResult.Unavailable) SyncResult.Conflict(serverRevision) else merge.result
            }
        }
    }
}
