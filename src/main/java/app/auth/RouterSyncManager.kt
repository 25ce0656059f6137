/*
 * Runs one account sync at a time under a mutex. Each run reads the token and user id, fetches the
 * account's routers (v2, else legacy), and saves the ones missing locally. It then pushes the
 * whole local list as a routers.replace based on the stored revision. Progress and the last
 * outcome go to the status flow, and the sync store keeps the revision and the pending push
 * between runs.
 */
package app.auth

import app.settings2.CloudCredentialStore
import app.settings2.RouterStore
import app.settings2.SavedRouter
import com.galnemex.mikrotik.data.model.MikroTikCredentials
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Keeps the signed-in account's saved routers in step with the account server (sync v2, with the
 * older me/sync and me/routers calls when the server has no v2). One run pulls the account's
 * routers, adds the ones this device lacks, then pushes the device's list, based on the last
 * revision seen, so a change made meanwhile on another device is merged instead of overwritten.
 */
class RouterSyncManager(
    val api: AuthApiClient,
    val settings: RouterStore,
    private val secureStore: CloudCredentialStore,
    private val syncStore: AccountSyncRepository,
) {
    /** Set while routers pulled from the account are being saved, so they are not pushed back. */
    val restored = AtomicBoolean(false)
    /**
     * A concurrent caller of runSyncOnce waits for the running sync to finish instead of running
     * alongside it.
     */
    private val mutex = Mutex()
    private val _status = MutableStateFlow(MeSyncStatus(false, false, false, null, null, SyncResult(), null))
    val status: StateFlow<MeSyncStatus> = _status.asStateFlow()

    /** The legacy calls (me/sync, me/routers) are made by the same client. */
    val legacyClient: AuthApiClient get() = api

    suspend fun sync(): SyncResult = runSyncOnce()

    /**
     * One pull and push. Nothing happens without a signed-in account; a failure is reported in
     * [status] and the result is not completed.
     */
    suspend fun runSyncOnce(): SyncResult = mutex.withLock {
        // Only the current stored values are read; a blank token or user id counts as not signed
        // in, and the run returns an empty result without touching status.
        val token = settings.accessToken.first()?.takeIf { it.isNotBlank() }
        val userId = settings.userId.first()?.takeIf { it.isNotBlank() }
        if (token == null || userId == null) return@withLock SyncResult()
        _status.update { it.copy(isPulling = true, lastError = null) }
        try {
            var state = syncStore.loadOrCreateSyncState(userId, "")
            var quickAccess = 0
            // Until a revision has been stored, the fetch asks from revision 0; after that it asks
            // from the stored revision, for example 7.
            val pulled: List<MeRouterDto>? = when (val fetch = api.syncV2Fetch(if (state.revisionInitialized) state.revision else 0L, token)) {
                is SyncFetchResult.Success -> {
                    // The state is replaced so that the push below is based on the revision this
                    // fetch returned, not the one loaded before it.
                    state = syncStore.recordServerVersion(userId, "", fetch.snapshot.revision)
                    quickAccess = fetch.snapshot.quickAccess.size
                    fetch.snapshot.routers
                }
                // Without v2 the legacy whole-list read is used. If it returns null, the run ends
                // just like a v2 failure.
                SyncFetchResult.NotFound -> api.fetchSync(token)?.also { quickAccess = it.quickAccess.size }?.routers
                is SyncFetchResult.Failure -> null
            }
            if (pulled == null) return@withLock fail("Account sync: the server could not be reached")
            // Pulled routers are saved before the local list is read for the push. Every local
            // router, changed or not, then goes into that push.
            mergeIntoDevice(pulled)
            _status.update { it.copy(isPulling = false, isPushing = true, lastPullAt = System.currentTimeMillis()) }

            val routers = settings.routerList.first().map { it.toPushDto() }
            val pushed = pushRouters(userId, token, state, routers)
            // The arguments are positional: routers sent, shortcuts counted in the pull, a zero,
            // and whether the push was accepted.
            val result = SyncResult(routers.size, quickAccess, 0, pushed)
            _status.update {
                it.copy(
                    isPushing = false,
                    lastPushAt = if (pushed) System.currentTimeMillis() else it.lastPushAt,
                    lastResult = result,
                    lastError = if (pushed) null else "Account sync: the routers could not be saved",
                )
            }
            result
        } catch (error: SyncException) {
            // Only a SyncException is turned into a failed status here; other exceptions propagate
            // out of this function.
            fail(error.message ?: "Account sync: the stored state is unreadable")
        }
    }

    /** Pushes [routers] as the account's list; on a revision conflict it re-reads the revision once. */
    private suspend fun pushRouters(userId: String, token: String, state: AccountSyncV2State, routers: List<MeRouterPushDto>): Boolean {
        var base = state.revision
        // At most two attempts are made, each with a fresh request id and saved as the pending
        // push before it is sent. For example, if base 5 conflicts with server revision 9, the
        // second try uses 9; a second conflict returns false.
        repeat(2) {
            val request = MeSyncV2PushRequest(UUID.randomUUID().toString(), base, listOf(MeSyncV2Operation(type = "routers.replace", routers = routers)))
            syncStore.savePendingPush(userId, request)
            when (val result = api.syncV2Push(token, request)) {
                is Applied -> {
                    syncStore.recordServerVersion(userId, "", result.data.revision)
                    return true
                }
                is SyncPushResult.Conflict -> base = result.serverRevision ?: return false
                // A server without v2 gets the list through the legacy PUT /me/routers instead.
                SyncPushResult.NotFound -> return api.pushRouters(routers, token)
                is SyncPushResult.Failure -> return false
            }
        }
        return false
    }

    /** Saves the account's routers this device does not have (matched by id, then address and user). */
    private suspend fun mergeIntoDevice(remote: List<MeRouterDto>) {
        val local = settings.routerList.first()
        // Set for the whole save loop and cleared in finally, even when a save throws.
        restored.set(true)
        try {
            for (router in remote) {
                if (router.host.isBlank()) continue
                // A remote router counts as present when either local id equals its routerId. It
                // also counts when host (ignoring case), port and username all match, so
                // "Gw.lan":443/admin equals "gw.lan":443/admin.
                val known = local.any {
                    it.id == router.routerId || it.routerId == router.routerId ||
                        (it.credentials.host.equals(router.host, ignoreCase = true) && it.credentials.port == router.port &&
                            it.credentials.username == router.username)
                }
                if (known) continue
                // New routers keep the account's routerId unless it is blank, take the host as
                // label when the label is blank, and get an empty password when none was sent.
                settings.saveRouter(
                    routerId = router.routerId.ifBlank { null },
                    label = router.label.ifBlank { router.host },
                    credentials = MikroTikCredentials(router.host, router.port, router.useTls, router.username, router.password.orEmpty()),
                )
            }
        } finally {
            restored.set(false)
        }
    }

    /** A failed restore of the account's routers is reported in [status] as a failed run is. */
    fun onRecoveryFailed(error: Throwable) {
        // Only records the error in status; the returned empty result is discarded.
        fail(error.message ?: "Account sync: the routers could not be restored")
    }

    /**
     * Clears both progress flags, keeps the earlier timestamps and result, and returns an empty
     * SyncResult.
     */
    private fun fail(message: String): SyncResult {
        _status.update { it.copy(isPulling = false, isPushing = false, lastError = message) }
        return SyncResult()
    }

    /**
     * The sent routerId falls back to the local id, and a blank password is sent as null.
     */
    private fun SavedRouter.toPushDto() = MeRouterPushDto(
        routerId = routerId ?: id,
        label = label,
        host = credentials.host,
        port = credentials.port,
        useTls = credentials.useTls,
        username = credentials.username,
        password = credentials.password.takeUnless { it.isBlank() },
        usageType = usageType.key,
        serialNumber = serialNumber,
        isCloudShortcut = isCloudShortcut,
        cloudRouterVersion = cloudRouterVersion,
        cloudIdentity = cloudRouterIdentity,
        cloudModel = cloudRouterModel,
    )
}
