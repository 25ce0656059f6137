/*
 * Finishes a VPN install after the account server has created a peer candidate: it commits the
 * candidate, reads back the client config and a data-plane endpoint, hands retired router
 * interfaces to getApi and stores the resulting VpnEntry. Control enters through commit, which
 * runs awaitCommit. A successful commit goes to resolveSession, while a hard error or three failed
 * attempts fall back to commitSession. commitSession reads the peer's server status and then
 * resolves anyway, fails at once, or waits on awaitHealthCheck and commits once more. Each failure
 * commitSession returns first calls cleanupMtInterface and abortPeer.
 */
package app.vpn

import app.coroutine2.CommitResult
import app.coroutine2.PeerActionResult
import app.coroutine2.VpnApiClient
import app.mikrotik.api.RouterOsApiSession
import app.settings2.CloudCredentialStore
import app.settings2.VpnEntry
import java.util.concurrent.CancellationException
import java.util.regex.Pattern
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * The router session is only ever passed to getApi and awaitHealth, and dispatcher is used only
 * through ioDispatcher.
 */
class VpnSessionManager(
    private val api: VpnApiClient,
    private val dataStore: CloudCredentialStore,
    private val getApi: suspend (RouterOsApiSession, String) -> VpnTunnel = { session, interfaceName ->
        app.settings2.AmneziaBootstrapRetryCoordinator.getAmneziaTunnel(session, interfaceName)
    },
    private val awaitHealth: suspend (RouterOsApiSession) -> AmneziaHealthResult = { session ->
        app.settings2.AmneziaBootstrapRetryCoordinator.awaitAmneziaHealth(session)
    },
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    private val pattern = Regex("")

    // Returns the trimmed host when it is a dotted IPv4 address or a name whose every
    // dot-separated segment matches label, and null for null, blank or any other input, so callers
    // can turn a bad host into a failure with ?:.
    private fun validateMikrotikHost(host: String?): String? {
        host ?: return null
        val trimmed = host.trim()
        if (trimmed.isEmpty()) return null
        // 253 characters is the longest DNS name, so longer input is rejected before any
        // splitting.
        if (trimmed.length > 253) return null

        // Hosts containing whitespace are rejected. Do not parse it as a URL.
        for (ch in trimmed) {
            if (ch.isWhitespace()) return null
        }

        if (
            trimmed.contains("://") ||
            trimmed.contains('/') ||
            trimmed.contains('?') ||
            trimmed.contains('#') ||
            trimmed.startsWith('.') ||
            trimmed.endsWith('.') ||
            trimmed.contains("..")
        ) {
            return null
        }

        val labels = trimmed.split('.')
        val looksLikeIpv4 = labels.size == 4 && labels.all { part ->
            part.toIntOrNull()?.let { value -> value in 0..255 } == true
        }
        if (looksLikeIpv4) return trimmed

        val label = Pattern.compile("")
        // matches() needs the whole segment to fit label, not just a prefix of it.
        return if (trimmed.split('.').all { segment ->
                label.matcher(segment).matches()
            }
        ) {
            trimmed
        } else {
            null
        }
    }
    // Sends commitPeer up to three times with 2 s between attempts, so at most about 4 s of
    // waiting, and hands a success to resolveSession.
    @Suppress("UNUSED")
    private suspend fun awaitCommit(
        request: InstallRequest,
        candidateId: String,
        mtIfaceName: String,
        useAmneziaVpn: Boolean,
        mtApi: RouterOsApiSession
    ): InstallResult {
        // Holds the newest server message so the fallback after the loop can report it instead of
        // the generic timeout text.
        var lastError: String? = null

        repeat(3) { attempt ->
            if (!coroutineContext.isActive) throw CancellationException()
            val commit = api.commitPeer(candidateId)
            if (commit.success) {
                return resolveSession(
                    request, commit, candidateId, mtIfaceName, useAmneziaVpn, mtApi
                )
            }
            lastError = commit.errorMessage
            val lastCode = commit.errorCode

            // Only VPN_CANDIDATE_NOT_READY, a null errorCode or an httpCode of 0 keeps the loop
            // going; any other coded error skips the remaining attempts and lets commitSession
            // decide from the peer's status.
            if (lastCode != null && !lastCode.equals("VPN_CANDIDATE_NOT_READY", ignoreCase = true)
                && commit.httpCode != 0
            ) {
                return commitSession(
                    request, candidateId, mtIfaceName, useAmneziaVpn, mtApi,
                    "commit failed: ${commit.errorMessage}"
                )
            }

            // No delay follows the third attempt, so exhaustion falls straight through to the
            // fallback.
            if (attempt < 2) delay(2_000L)
        }

        return commitSession(
            request, candidateId, mtIfaceName, useAmneziaVpn, mtApi,
            lastError ?: "commit timed out"
        )
    }

    // Decides the outcome from the server's peer list when committing did not succeed: "active"
    // means the commit landed anyway, so a CommitResult is built with no retired interfaces;
    // "validating" gets a health check and one more commit; any other status, including an
    // unlisted peer, fails with COMMIT_FAILED.
    @Suppress("UNUSED")
    private suspend fun commitSession(
        request: InstallRequest,
        peerId: String,
        mtIfaceName: String,
        useAmneziaVpn: Boolean,
        mtApi: RouterOsApiSession,
        commitError: String
    ): InstallResult {
        val peer = api.listPeers().find { it.id == peerId }
        val status = peer?.status?.lowercase()

        if (status == "active") {
            val commit = CommitResult(
                success = true,
                peer = peer,
                retiredMikrotikInterfaces = emptyList(),
                replacesPeerId = peer?.replacesPeerId
            )
            return resolveSession(
                request, commit, peerId, mtIfaceName, useAmneziaVpn, mtApi
            )
        }

        if (status != "validating") {
            cleanupMtInterface(mtApi, mtIfaceName, useAmneziaVpn)
            // runCatching keeps a failed abort from replacing the commit error in the result.
            runCatching { api.abortPeer(peerId) }
            return InstallResult.FailureResult(
                errorStatus = ErrorStatus.COMMIT,
                errorMessage = commitError,
                recoveryPlan = "COMMIT_FAILED"
            )
        }

        val healthCheck = awaitHealthCheck(peerId)

        // Either success or ok == true counts as a passed check, the same test awaitHealthCheck
        // uses to stop polling.
        if (healthCheck.success || healthCheck.ok == true) {
            val commit = api.commitPeer(peerId)
            if (commit.success) {
                return resolveSession(
                    request, commit, peerId, mtIfaceName, useAmneziaVpn, mtApi
                )
            }
            cleanupMtInterface(mtApi, mtIfaceName, useAmneziaVpn)
            runCatching { api.abortPeer(peerId) }
            return InstallResult.FailureResult(
                errorStatus = ErrorStatus.COMMIT,
                errorMessage = commit.errorMessage ?: commitError,
                recoveryPlan = commit.errorCode
            )
        }

        cleanupMtInterface(mtApi, mtIfaceName, useAmneziaVpn)
        runCatching { api.abortPeer(peerId) }
        return InstallResult.FailureResult(
            errorStatus = ErrorStatus.COMMIT,
            errorMessage = healthCheck.error ?: commitError,
            recoveryPlan = healthCheck.code
        )
    }

    // Turns a successful commit into a saved VpnEntry: it passes retired interfaces on, loads peer
    // and config, validates the endpoint for the chosen protocol, calls updateDeviceEdit and
    // returns SuccessResult. Its SAVE failures touch neither router nor server.
    @Suppress("UNUSED")
    private suspend fun resolveSession(
        request: InstallRequest,
        commit: CommitResult,
        candidateId: String,
        mtIfaceName: String,
        useAmneziaVpn: Boolean,
        mtApi: RouterOsApiSession
    ): InstallResult {
        // The interface just installed is filtered out so it is never handled as a retired one.
        val retired = commit.retiredMikrotikInterfaces
            .filter { it != mtIfaceName }
            .toList()
        for (name in retired) {
            if (!useAmneziaVpn || name != "") {
                // runCatching lets one failing name stop neither the loop nor the save.
                runCatching { getApi(mtApi, name) }
            }
        }

        if (useAmneziaVpn) {
            // The result is discarded; the call only makes the save wait, and its failure is
            // ignored.
            runCatching { awaitHealth(mtApi) }
        }

        // A commit carrying no peer costs one more listPeers call to find it by id.
        val rawPeer = commit.peer ?: api.listPeers().find { it.id == candidateId }
        val config = rawPeer?.clientConfig
        if (rawPeer == null || config == null) {
            return InstallResult.FailureResult(
                errorStatus = ErrorStatus.SAVE,
                errorMessage = "client config missing after commit"
            )
        }

        // The endpoint read depends on the protocol, and a host rejected by validateMikrotikHost
        // ends the save with a protocol-specific recovery code.
        val serverEndpointHost = if (useAmneziaVpn) {
            validateMikrotikHost(rawPeer.l2tpEndpointHost)
                ?: return InstallResult.FailureResult(
                    errorStatus = ErrorStatus.SAVE,
                    errorMessage = "L2TP data-plane endpoint missing after commit",
                    recoveryPlan = "L2TP_ENDPOINT_MISSING"
                )
        } else {
            validateMikrotikHost(rawPeer.wireguardEndpointHost)
                ?: return InstallResult.FailureResult(
                    errorStatus = ErrorStatus.SAVE,
                    errorMessage = "WireGuard data-plane endpoint missing after commit",
                    recoveryPlan = "WIREGUARD_ENDPOINT_MISSING"
                )
        }

        val client = VpnEntry(
            id = "" + candidateId,
            label = request.routerLabel.ifBlank { rawPeer.name ?: "Router" } + "",
            serverAddress = "${serverEndpointHost}:${rawPeer.wgPort ?: 0}",
            username = request.user,
            password = request.password,
            routerId = request.routerId,
            routerIdentityKey = request.routerSerial,
            routerLabel = request.routerLabel,
            wireguardConfig = config,
            mikrotikIfaceName = mtIfaceName,
            l2tpServer = if (useAmneziaVpn) "" else null,
            schemaVersion = 3
        )

        // A blank replacesPeerId becomes null, so updateDeviceEdit gets a previous id only when
        // the commit names a real one.
        val previousCandidateId = commit.replacesPeerId
            ?.takeUnless { it.isBlank() }
            ?.let { "" + it }
        dataStore.updateDeviceEdit(
            previousCandidateId = previousCandidateId,
            entry = client
        )

        return InstallResult.SuccessResult(
            client = client,
            peerId = candidateId,
            mikrotikIfaceName = mtIfaceName,
            protocol = if (useAmneziaVpn) "" else "wireguard"
        )
    }

    // Returns at once when useAmneziaVpn is set; otherwise passes the interface name to getApi and
    // discards any result or failure.
    @Suppress("UNUSED")
    private suspend fun cleanupMtInterface(
        mtApi: RouterOsApiSession,
        mtIfaceName: String,
        useAmneziaVpn: Boolean
    ) {
        if (useAmneziaVpn) return
        runCatching { getApi(mtApi, mtIfaceName) }
    }

    // Polls the health-check action every 3 s for up to 30 s, about ten requests when each answers
    // quickly. It returns early on a passing check or on any code other than
    // VPN_CANDIDATE_NOT_READY and VPN_HEALTH_CHECK_FAILED; a null code keeps polling.
    @Suppress("UNUSED")
    private suspend fun awaitHealthCheck(candidateId: String): PeerActionResult {
        val deadline = System.currentTimeMillis() + 30_000L
        // This default is returned only if the loop body never runs.
        var requestFailure = PeerActionResult(success = false)

        while (System.currentTimeMillis() < deadline) {
            if (!coroutineContext.isActive) throw CancellationException()
            val check = api.postPeerAction(candidateId, "health-check")
            requestFailure = check
            if (check.success || check.ok == true) return check
            if (check.code != null &&
                !check.code.equals("VPN_CANDIDATE_NOT_READY", ignoreCase = true) &&
                check.code != "VPN_HEALTH_CHECK_FAILED"
            ) {
                return check
            }
            delay(3_000L)
        }
        // On timeout the newest response is returned, so its code and error still reach the
        // caller.
        return requestFailure
    }

    // ---- What InstallVpnTunnelAction asks of the manager (the router side is in VpnRouterSide.kt) ----

    /** The account server's VPN endpoints. */
    val apiClient: VpnApiClient get() = api

    /** Where router reads run. */
    val ioDispatcher: CoroutineDispatcher get() = dispatcher

    /** A data-plane endpoint host the server sent, when it is one the router may be pointed at. */
    fun parseEndpoint(host: String?): String? = validateMikrotikHost(host)

    /** The server's health check of an activated peer, retried while the peer is not ready. */
    suspend fun runHealthCheck(peerId: String): AmneziaHealthResult {
        val check = awaitHealthCheck(peerId)
        // Passing means success or ok == true; error is preferred over reason as the message, and
        // code is carried through unchanged.
        return AmneziaHealthResult(check.success || check.ok == true, check.error ?: check.reason, check.code)
    }

    /** Commits the peer and saves the phone's side of it (see [awaitCommit]). */
    internal suspend fun commit(
        request: InstallRequest,
        peerId: String,
        mtIfaceName: String,
        useL2tp: Boolean,
        mtApi: RouterOsApiSession
    ): InstallResult = awaitCommit(request, peerId, mtIfaceName, useL2tp, mtApi)
}
