/*
 * Adds the sync calls to AuthApiClient as extension functions: fetch and push for the
 * revision-based v2 sync, plus the older whole-list read and the router and shortcut replacements.
 * Each call hands its body object to this file's own io, which runs it on the IO dispatcher.
 */
package app.auth

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The account-sync calls of [AuthApiClient]; each runs its coroutine body on the IO dispatcher and
// reports failures in its result instead of throwing.

/** Records changed since [sinceRevision] (GET /me/sync/v2). */
suspend fun AuthApiClient.syncV2Fetch(sinceRevision: Long, token: String): SyncFetchResult =
    io(SyncFetchCall(this, sinceRevision, token, null))

/** Applies [body] on top of its base revision (POST /me/sync/v2). */
suspend fun AuthApiClient.syncV2Push(token: String, body: MeSyncV2PushRequest): SyncPushResult =
    io(SyncV2Coroutine(this, token, body, null))

/** The account's routers, shortcuts and VPN peers (GET /me/sync); null when the call failed. */
suspend fun AuthApiClient.fetchSync(token: String): MeSyncData? =
    io(SyncGetCoroutine(this, token, null))

/** Replaces the account's routers (PUT /me/routers); false when refused or failed. */
suspend fun AuthApiClient.pushRouters(routers: List<MeRouterPushDto>, token: String): Boolean =
    io(UpdateRoutersCoroutine(this, routers, token, null))

/** Replaces the account's remote-access shortcuts (PUT /me/quick-access); false when refused or failed. */
suspend fun AuthApiClient.pushQuickAccess(entries: List<MeQuickAccessPushDto>, token: String): Boolean =
    io(QuickAccessUpdateCall(this, entries, token, null))

/**
 * Uses the same unchecked cast as the client's io, so each call's declared return type must match
 * what its body produces.
 */
@Suppress("UNCHECKED_CAST")
private suspend fun <T> io(body: Any): T =
    withContext(Dispatchers.IO, body as suspend CoroutineScope.() -> T)
