/*
 * Pushes local data to a remote backup, taking one of two paths chosen by the mode: saved routers,
 * or quick-access entries. Both paths first compare the emitted list with a fingerprint left on
 * the repository, which is consumed on first use. They skip the push while a restore is pending,
 * validate the data and resolve a session owned by the signed-in account. They then send one v2
 * operation, falling back to the legacy client when the v2 API reports it unsupported, and record
 * syncing status, timestamp and error message in the repository's shared state flow.
 */
package app.auth

import app.settings2.QuickAccessEntry
import app.settings2.QuickAccessKinds
import app.settings2.SavedRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope

/**
 * Backs up the signed-in account's saved routers (mode 0) or its quick-access
 * entries (any other mode) whenever the collected list changes.
 */
class RouterSyncCollector(
    val repository: RouterSyncManager,
    val scope: CoroutineScope,
    val mode: Int
) : FlowCollector<List<*>> {

    /**
     * Generic casts are unchecked because of erasure, so a list with the wrong element type passes
     * the cast and fails only when an element is read.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: List<*>) {
        when (mode) {
            0 -> syncRouters(value as List<SavedRouter>)
            else -> syncQuickAccess(value as List<QuickAccessEntry>)
        }
    }

    private suspend fun syncRouters(source: List<SavedRouter>) {
        // Sorting by id makes the fingerprint ignore order, so [b, a] and [a, b] give the same
        // string; elements are joined by their toString with a unit-separator character.
        val fingerprint = source.sortedBy { it.id }.joinToString("\u001f") { it.toString() }
        // A fingerprint left by a restore is consumed once; an unchanged list is not pushed back.
        val pending = repository.pendingRouterFingerprint
        if (pending != null) {
            repository.pendingRouterFingerprint = null
            // A pending fingerprint that does not match is still cleared, and the push continues
            // as usual.
            if (fingerprint == pending) return
        }
        // This check runs after the fingerprint is consumed, so a skipped push here still clears
        // it.
        if (repository.checkRestoreState().isPending) return

        var routers = try {
            // The pushed routers come from settings, not from the emitted list, which only feeds
            // the fingerprint; a read failure is reported and the method ends without touching the
            // syncing state.
            repository.settings.savedRouters.first()
        } catch (e: Exception) {
            repository.reportSyncError(e)
            return
        }

        // The same identity must not be saved both as a cloud router and as a direct one.
        val cloudFlagsByIdentity = routers
            .map { RouterIdentityEntry(it.routerIdentity, it.isCloud) }
            .mapNotNull { entry ->
                entry.identity?.trim()?.takeUnless { it.isBlank() }?.let { it to entry.isCloud }
            }
            .groupBy({ it.first }, { it.second })
        // Identities are trimmed and blank or null ones are ignored; for example, "abc" saved once
        // with isCloud true and once false gives flags [true, false], which blocks the whole push.
        val hasMixedIdentity = cloudFlagsByIdentity.values.any { flags ->
            flags.any { it } && flags.any { !it }
        }

        // A null result covers both a mixed identity and two payload entries with the same
        // identity, and both lead to the same blocked message below.
        val routersToPush: List<RouterPushDto>? = if (hasMixedIdentity) {
            null
        } else {
            if (routers.isNotEmpty()) {
                // The last router saved under a key wins.
                val latestByKey = LinkedHashMap<String, SavedRouter>()
                // Cloud keys combine the resolved flag, cloud account id and identity, while
                // direct keys use the identity or the router id. For [A under k1, B under k2, C
                // under k1], removing then re-inserting keeps C and orders the result B, C by last
                // occurrence.
                for (router in routers) {
                    val identity = router.routerIdentity ?: router.id
                    val key = if (router.isCloud) {
                        "cloud:" + RouterSyncKeys.cloudIdentity(
                            RouterSyncKeys.resolveFlag(router.routerIdentity, router.flag),
                            router.cloudAccountId,
                            identity
                        )
                    } else {
                        "router:$identity"
                    }
                    latestByKey.remove(key)
                    latestByKey[key] = router
                }
                routers = latestByKey.values.toList()
            }
            // The identity is computed again the same way as the dedupe key, minus the prefix, and
            // a blank password is sent as null.
            val payload = routers.map { router ->
                val credentials = router.credentials
                val flag = RouterSyncKeys.resolveFlag(router.routerIdentity, router.flag)
                val identity = if (router.isCloud) {
                    RouterSyncKeys.cloudIdentity(flag, router.cloudAccountId, router.routerIdentity ?: router.id)
                } else {
                    router.routerIdentity ?: router.id
                }
                RouterPushDto(
                    identity,
                    router.name,
                    credentials.host,
                    credentials.port,
                    credentials.useTls,
                    credentials.username,
                    credentials.password.takeUnless { it.isBlank() },
                    router.type.key,
                    flag,
                    router.isCloud,
                    router.cloudAccountId,
                    router.model,
                    router.osVersion
                )
            }
            // Two routers resolving to the same identity would overwrite each other remotely.
            if (payload.groupBy { it.identity }.values.any { it.size > 1 }) null else payload
        }

        if (routersToPush == null) {
            repository.state.update {
                it.copy(isSyncing = false, errorMessage = "Router backup blocked by conflicting router identity")
            }
            return
        }

        // A null session means local data is not tied to the signed-in account, so nothing is
        // sent.
        val session = repository.resolveOwnedSession(false)
        if (session == null) {
            repository.state.update {
                it.copy(isSyncing = false, errorMessage = "Local router data belongs to another account")
            }
            return
        }

        // isSyncing is raised only after every local check has passed, just before the network
        // call.
        repository.state.update { it.copy(isSyncing = true, errorMessage = null) }
        val status = repository.api.pushOperations(
            session.userId,
            session.accessToken,
            listOf(MeSyncV2Operation(type = "routers.replace", routers = routersToPush))
        )
        // The when covers every status. Only Unsupported triggers the legacy push, which runs on
        // the IO dispatcher and returns its own success flag, while conflict and pending are not
        // retried.
        val pushed = when (status) {
            MeSyncUnsupported -> withContext(Dispatchers.IO) {
                repository.legacyClient.pushRouters(routersToPush, session.accessToken)
            }
            is MeSyncApplied -> true
            MeSyncFailed, is MeSyncConflict, MeSyncPending -> false
        }

        // lastSyncedAt changes only on success. A failed legacy fallback keeps status Unsupported
        // and so ends with the generic failure message.
        repository.state.update { state ->
            state.copy(
                isSyncing = false,
                lastSyncedAt = if (pushed) System.currentTimeMillis() else state.lastSyncedAt,
                errorMessage = when {
                    pushed -> null
                    status is MeSyncConflict -> "Router backup changed on another device"
                    status == MeSyncPending -> "Router backup outcome is pending confirmation"
                    else -> "Router backup push failed"
                }
            )
        }
    }

    private suspend fun syncQuickAccess(source: List<QuickAccessEntry>) {
        val fingerprint = source.sortedBy { it.id }.joinToString("\u001f") { it.toString() }
        // A fingerprint left by a restore is consumed once; an unchanged list is not pushed back.
        val pending = repository.pendingQuickAccessFingerprint
        if (pending != null) {
            repository.pendingQuickAccessFingerprint = null
            if (fingerprint == pending) return
        }
        if (repository.checkRestoreState().isPending) return

        // A single entry needing recovery blocks the push for the whole list.
        if (source.any { it.requiresRecovery }) {
            repository.state.update {
                it.copy(isSyncing = false, errorMessage = "Remote-access secrets require recovery")
            }
            return
        }

        // Unlike the router path, the session is resolved before saved routers are read.
        val session = repository.resolveOwnedSession(false)
        if (session == null) {
            repository.state.update {
                it.copy(isSyncing = false, errorMessage = "Local remote-access data belongs to another account")
            }
            return
        }

        val routers = try {
            repository.settings.savedRouters.first()
        } catch (e: Exception) {
            repository.reportSyncError(e)
            return
        }

        // Only ids that QuickAccessKinds.isNonVpn accepts go into the payload.
        val payload = source.filter { QuickAccessKinds.isNonVpn(it.id) }.map { entry ->
            // The address is stored as "host" or "host:port".
            val address = entry.address
            val separatorIndex = address.indexOf(':')
            val host = if (separatorIndex > 0) address.substring(0, separatorIndex) else address
            val port = if (separatorIndex > 0) address.substring(separatorIndex + 1).toIntOrNull() else null
            // Only non-cloud routers are matched by id; with no match, resolveFlag receives a null
            // flag.
            val router = entry.routerId?.let { routerId ->
                routers.firstOrNull { !it.isCloud && it.id == routerId }
            }
            MeQuickAccessPushDto(
                entry.id,
                entry.label,
                RouterSyncKeys.resolveFlag(entry.id, router?.flag),
                host.takeUnless { it.isBlank() },
                entry.protocol,
                entry.username.takeUnless { it.isBlank() },
                entry.password.takeUnless { it.isBlank() },
                port ?: entry.port,
                entry.sortOrder,
                entry.iconIndex,
                RouterSyncKeys.normalizePath(entry.path, true),
                entry.description,
                entry.vpnProfileId
            )
        }
        // The v2 operation sends only entries whose id starts with "qa:" in any case and that have
        // no VPN profile, while the legacy fallback receives the full payload.
        val syncable = payload.filter {
            it.id.startsWith("qa:", ignoreCase = true) && it.vpnProfileId.isNullOrBlank()
        }

        repository.state.update { it.copy(isSyncing = true, errorMessage = null) }
        val status = repository.api.pushOperations(
            session.userId,
            session.accessToken,
            listOf(MeSyncV2Operation(type = "quick_access.replace_non_vpn", quickAccess = syncable))
        )
        val pushed = when (status) {
            MeSyncUnsupported -> withContext(Dispatchers.IO) {
                repository.legacyClient.pushQuickAccess(payload, session.accessToken)
            }
            is MeSyncApplied -> true
            MeSyncFailed, is MeSyncConflict, MeSyncPending -> false
        }

        // This uses the same status-to-message mapping as the router path, with remote-access
        // wording.
        repository.state.update { state ->
            state.copy(
                isSyncing = false,
                lastSyncedAt = if (pushed) System.currentTimeMillis() else state.lastSyncedAt,
                errorMessage = when {
                    pushed -> null
                    status is MeSyncConflict -> "Remote-access backup changed on another device"
                    status == MeSyncPending -> "Remote-access backup outcome is pending confirmation"
                    else -> "Remote-access backup push failed"
                }
            )
        }
    }
}
