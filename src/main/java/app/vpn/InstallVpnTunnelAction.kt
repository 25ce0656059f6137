/*
 * Installs one VPN tunnel on a RouterOS router by moving through prepare, router configuration,
 * activation, health check and commit stages. It reports each stage to the status sink as it
 * starts. WireGuard is chosen when the router supports it; otherwise L2TP is used, and that choice
 * drives which server fields are read and how the tunnel is configured and removed. Once a peer id
 * exists, many later failures remove the router tunnel and delete the server peer before returning
 * a FailureResult tagged with the failing stage. Cancellation undoes the same state and is
 * rethrown, while other exceptions become a PREPARE failure.
 */
package app.vpn

import app.coroutine2.PeerResult
import app.dashboard.StatusReporter
import app.vpn.InstallResult.FailureResult
import app.vpn.InstallResult.SuccessResult
import app.mikrotik.api.RouterOsApiSession
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/** Wrapper for VPN tunnel installation with progress reporting. */
internal class InstallVpnTunnelAction(
    private val statusSink: StatusReporter,
    private val router: VpnSessionManager,
    private val config: RouterOsApiSession,
    private val request: InstallRequest,
) {
    /**
     * The nullable locals are filled in as stages succeed, so the catch blocks can tell how far
     * the install got and what to undo.
     */
    suspend fun run(scope: CoroutineScope): InstallResult {
        // A new random id is generated on every run and sent only with the prepare call.
        val requestId = java.util.UUID.randomUUID().toString()
        // Stays null until the server returns a peer id, and the catch blocks skip all cleanup
        // while it is null.
        var createdPeerId: String? = null
        val committed = false
        // Kept outside the try so the catch blocks can read tunnelType, because useL2tp is out of
        // scope there.
        var prepareResult: PeerResult? = null
        var interfaceName: String? = null

        try {
            // Checks cancellation before any server or router call, so a cancelled scope reaches
            // the cancellation catch with nothing yet to undo.
            if (!scope.isActive) throw CancellationException()
            // The sink is invoked like a function; each Progress carries the stage about to start.
            statusSink(Progress(ErrorStatus.PREPARE))
            // The tunnel type is decided once here, and useL2tp is passed on to removeTunnel and
            // commit.
            val wireguardSupported = router.supportsWireguard(config)
            val useL2tp = !wireguardSupported

            // Both branches fetch the router identity and pass the same arguments in the same
            // order; only the prepare call differs.
            val result: PeerResult = if (wireguardSupported) {
                val api = router.apiClient
                // Runs the RouterOS identity read on the session manager's I/O dispatcher rather
                // than the caller's.
                val routerIdentity = withContext(router.ioDispatcher) { config.fetchIdentity() }
                api.prepareVpn(
                    request.routerSerial,
                    requestId,
                    request.routerLabel,
                    request.host,
                    request.port,
                    request.user,
                    routerIdentity,
                    request.routerOsVersion
                )
            } else {
                val api = router.apiClient
                val routerIdentity = withContext(router.ioDispatcher) { config.fetchIdentity() }
                api.prepareL2tp(
                    request.routerSerial,
                    requestId,
                    request.routerLabel,
                    request.host,
                    request.port,
                    request.user,
                    routerIdentity,
                    request.routerOsVersion
                )
            }
            prepareResult = result

            // Server errors (5xx) and unreachable server (status 0) are flagged
            if (!result.success) return FailureResult(
                errorStatus = ErrorStatus.PREPARE,
                errorMessage = result.error ?: "prepare failed",
                recoveryPlan = result.errorCode,
                isWanRelated = (result.httpCode ?: 0) >= 500 || result.httpCode == 0
            )

            // With no peer id nothing has been recorded for cleanup, so this early return leaves
            // nothing to undo.
            val peerId = result.id
                ?: return FailureResult(
                    errorStatus = ErrorStatus.PREPARE,
                    errorMessage = "server did not return a peer id",
                )
            createdPeerId = peerId

            // L2TP always uses a fixed interface name, while WireGuard takes its name from the
            // prepare response.
            val iface = if (useL2tp) {
                "shb-vpn-l2tp"
            } else {
                result.mikrotikIfaceName
                    ?: return FailureResult(
                        errorStatus = ErrorStatus.PREPARE,
                        errorMessage = "server did not return a mikrotik interface name",
                    )
            }
            // Recorded before validation so that later catch blocks can remove the tunnel by this
            // name.
            interfaceName = iface

            // Only server-supplied WireGuard names are validated; the fixed L2TP name skips the
            // check.
            if (!useL2tp && !router.interfaceNameValidator.isValid(iface)) return FailureResult(
                errorStatus = ErrorStatus.PREPARE,
                errorMessage = "invalid mikrotik interface name: $iface",
                recoveryPlan = "INVALID_IFACE_NAME",
            )

            statusSink(Progress(ErrorStatus.ROUTER_CONFIG))

            // Each branch yields a pair of success flag and error text, which is destructured
            // here.
            val (configured, configMessage) = if (useL2tp) {
                // A null parse result means the host is unusable, so the peer created by prepare
                // is deleted before returning.
                val endpoint = router.parseEndpoint(result.l2tpEndpointHost)
                if (endpoint == null) {
                    // runCatching keeps a failed delete from replacing the endpoint error that is
                    // returned next.
                    runCatching { router.apiClient.deletePeer(peerId) }
                    return FailureResult(
                        errorStatus = ErrorStatus.ROUTER_CONFIG,
                        errorMessage = "VPN server did not return a valid L2TP data-plane endpoint",
                        recoveryPlan = "L2TP_ENDPOINT_MISSING",
                        isWanRelated = false
                    )
                }
                val username = result.l2tpUsername
                    ?: return FailureResult(
                        errorStatus = ErrorStatus.ROUTER_CONFIG,
                        errorMessage = "L2TP username missing",
                    )
                val password = result.l2tpPassword
                    ?: return FailureResult(
                        errorStatus = ErrorStatus.ROUTER_CONFIG,
                        errorMessage = "L2TP password missing",
                    )
                val outcome = router.configureL2tp(config, L2tpConfig(username, password, endpoint))
                outcome.success to outcome.error
            } else {
                val endpoint = router.parseEndpoint(result.wireguardEndpointHost)
                if (endpoint == null) {
                    runCatching { router.apiClient.deletePeer(peerId) }
                    return FailureResult(
                        errorStatus = ErrorStatus.ROUTER_CONFIG,
                        errorMessage = "VPN server did not return a valid WireGuard data-plane endpoint",
                        recoveryPlan = "WIREGUARD_ENDPOINT_MISSING",
                        isWanRelated = false
                    )
                }
                val configureWireguard = router.configureWireguard
                val serverPublicKey = result.serverPublicKey
                    ?: return FailureResult(
                        errorStatus = ErrorStatus.ROUTER_CONFIG,
                        errorMessage = "server public key missing",
                    )
                // Falls back from presharedKey to mtPresharedKey, and fails only when both are
                // null.
                val presharedKey = result.presharedKey ?: result.mtPresharedKey
                    ?: return FailureResult(
                        errorStatus = ErrorStatus.ROUTER_CONFIG,
                        errorMessage = "preshared key missing",
                    )
                // The fallback order is the reverse of the preshared key: mtPrivateKey is tried
                // first, then peerPrivateKey.
                val privateKey = result.mtPrivateKey ?: result.peerPrivateKey
                    ?: return FailureResult(
                        errorStatus = ErrorStatus.ROUTER_CONFIG,
                        errorMessage = "private key missing",
                    )
                val mikrotikPublicKey = result.mtPublicKey
                    ?: return FailureResult(
                        errorStatus = ErrorStatus.ROUTER_CONFIG,
                        errorMessage = "MikroTik public key missing",
                    )
                val port = result.wgPort
                    ?: return FailureResult(
                        errorStatus = ErrorStatus.ROUTER_CONFIG,
                        errorMessage = "wireguard port missing",
                    )
                // peerAddress falls back to mtAddress, and mtAddress is also passed on its own as
                // the last WireguardConfig argument.
                val peerAddress = result.peerAddress ?: result.mtAddress
                    ?: return FailureResult(
                        errorStatus = ErrorStatus.ROUTER_CONFIG,
                        errorMessage = "peer address missing",
                    )
                val serverAddress = result.serverAddress
                    ?: return FailureResult(
                        errorStatus = ErrorStatus.ROUTER_CONFIG,
                        errorMessage = "server address missing",
                    )
                // configureWireguard is a function-typed property read above and invoked here with
                // the session and the assembled config.
                val outcome = configureWireguard(
                    config,
                    WireguardConfig(
                        port,
                        iface,
                        serverPublicKey,
                        presharedKey,
                        privateKey,
                        mikrotikPublicKey,
                        endpoint,
                        peerAddress,
                        serverAddress,
                        result.mtAddress
                    )
                )
                outcome.success to outcome.error
            }

            // The partly applied tunnel is removed before the peer is deleted. removeTunnel is not
            // wrapped here, so if it throws, the generic catch retries cleanup and returns a
            // PREPARE failure instead of ROUTER_CONFIG.
            if (!configured) {
                router.removeTunnel(config, iface, useL2tp)
                runCatching { router.apiClient.deletePeer(peerId) }
                return FailureResult(
                    errorStatus = ErrorStatus.ROUTER_CONFIG,
                    errorMessage = configMessage ?: "router configuration failed",
                    isWanRelated = false
                )
            }

            statusSink(Progress(ErrorStatus.ACTIVATE))
            // Activation is keyed only by the peer id created during prepare.
            val activateResult: PeerResult = router.apiClient.activatePeer(peerId)
            if (!activateResult.success) {
                router.removeTunnel(config, iface, useL2tp)
                runCatching { router.apiClient.deletePeer(peerId) }
                // One server error code is mapped to a fixed user-facing message; any other code
                // falls back to the server's error text.
                val message = if (activateResult.errorCode == "WIREGUARD_SERVER_CONFIG_INVALID") {
                    "The VPN tunnel could not be started on the server. Your previous VPN configuration is unchanged."
                } else {
                    activateResult.error ?: "server activation failed"
                }
                // isWanRelated is true for httpCode 503 or 0 and false for 404 or null, because
                // null becomes 0 only for the comparison and null == 0 is false.
                return FailureResult(
                    errorStatus = ErrorStatus.ACTIVATE,
                    errorMessage = message,
                    recoveryPlan = activateResult.errorCode,
                    isWanRelated = (activateResult.httpCode ?: 0) >= 500 || activateResult.httpCode == 0
                )
            }

            statusSink(Progress(ErrorStatus.HEALTH_CHECK))
            // A failed check triggers the same tunnel and peer cleanup as a failed activation.
            val healthResult = router.runHealthCheck(peerId)
            if (!healthResult.passed) {
                router.removeTunnel(config, iface, useL2tp)
                runCatching { router.apiClient.deletePeer(peerId) }
                return FailureResult(
                    errorStatus = ErrorStatus.HEALTH_CHECK,
                    errorMessage = healthResult.message ?: "health-check failed",
                    recoveryPlan = healthResult.errorCode,
                    isWanRelated = false
                )
            }

            statusSink(Progress(ErrorStatus.COMMIT))
            // Commit returns an InstallResult. A failure is passed through unchanged, and SAVE is
            // reported only on success.
            return when (val commitResult = router.commit(request, peerId, iface, useL2tp, config)) {
                is FailureResult -> commitResult
                is SuccessResult -> {
                    statusSink(Progress(ErrorStatus.SAVE))
                    commitResult
                }
                else -> FailureResult(
                    errorStatus = ErrorStatus.COMMIT,
                    errorMessage = "commit did not complete",
                    isWanRelated = true
                )
            }
        } catch (e: CancellationException) {
            // Undo the router changes and the server peer before propagating
            val peerId = createdPeerId
            // Cleanup runs only when both the peer id and the interface name were recorded.
            val iface = interfaceName
            if (peerId != null && !committed && iface != null) {
                // The tunnel type is read from prepareResult; only the exact value "l2tp" selects
                // L2TP removal, and any other value or null is treated as WireGuard.
                router.removeTunnel(config, iface, prepareResult?.tunnelType == "l2tp")
                runCatching { router.apiClient.deletePeer(peerId) }
            }
            // Rethrown so that coroutine cancellation still propagates after cleanup.
            throw e
        } catch (e: Exception) {
            val peerId = createdPeerId
            val iface = interfaceName
            if (peerId != null && !committed && iface != null) {
                // Here removeTunnel is wrapped, so a cleanup error cannot escape and the failure
                // below is always returned.
                runCatching { router.removeTunnel(config, iface, prepareResult?.tunnelType == "l2tp") }
                runCatching { router.apiClient.deletePeer(peerId) }
            }
            // Reports PREPARE whatever stage threw, and uses the exception message when there is
            // one.
            return FailureResult(
                errorStatus = ErrorStatus.PREPARE,
                errorMessage = e.message ?: "install failed",
                isWanRelated = false
            )
        }
    }
}
