/*
 * Runs the remote access hub's jobs against the active router, each a suspend function that
 * DashboardViewModel calls and that reports only through vm.uiState. Every job first sets its busy
 * flag and clears stale errors and success flags. It then does its relay, server and router calls
 * inside try and turns any other exception into an error field, and its finally block clears the
 * busy flag. CancellationException is rethrown so a cancelled coroutine stays cancelled. The relay
 * jobs end by rereading status through vm.checkRemoteAccess. The VPN jobs build VpnSessionManager
 * from vm.vpnClient and vm.cloudCredentials and return at once, changing nothing, when either is
 * null.
 */
package app.dashboard

import app.coroutine2.PeerResult
import app.network2.CloudRelayManager
import app.vpn.ErrorStatus
import app.vpn.InstallRequest
import app.vpn.InstallResult
import app.vpn.InstallVpnTunnelAction
import app.vpn.VPN_L2TP_INTERFACE
import app.vpn.VpnSessionManager
import app.vpn.removeTunnel
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.RouterOsVersion
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update

/**
 * The remote access hub's jobs, run by DashboardViewModel's actions: quick access (the relay's
 * L2TP tunnel `cloud-relay` and its firewall rules) and the VPN (InstallVpnTunnelAction over
 * VpnSessionManager), each installed on and taken off the active router.
 */

/** How long the relay's L2TP client has to come up after it is written. */
private const val RELAY_START_TIMEOUT_MS = 60_000L

/**
 * Carries the text of an expected failure; the catch blocks show its message just as they show any
 * other exception's.
 */
private class JobFailure(message: String) : Exception(message)

/**
 * Fails the job with the serial-unknown text when the repository gives no serial, so every caller
 * can treat the result as non-null.
 */
private suspend fun DashboardViewModel.routerSerial(): String =
    repository.getSerialNumber() ?: throw JobFailure(context.getString(R.string.remote_access_serial_unknown))

/**
 * Registers the router's serial with the relay, writes the L2TP client the relay answers with,
 * opens the firewall to it and waits for it to run; then the status is read again.
 */
internal suspend fun installRemoteAccessOn(vm: DashboardViewModel) {
    val ui = vm.uiState
    /**
     * The finally block sets the step back to null, so a step's text never stays on screen after
     * the job ends.
     */
    fun step(text: Int) = ui.update { it.copy(remoteAccessInstallStep = vm.context.getString(text)) }
    /**
     * Install and delete results are reset together, so the card shows only this run's outcome.
     */
    ui.update {
        it.copy(
            isRemoteAccessInstalling = true, remoteAccessInstallError = null, remoteAccessDeleteError = null,
            remoteAccessInstallSuccess = false, remoteAccessDeleteSuccess = false,
        )
    }
    try {
        // Called before any repository or api use; its return value is not needed here.
        vm.openRouter()
        step(R.string.remote_access_step_register)
        val info = vm.repository.getSystemInfo()
        val serial = vm.routerSerial()
        // A missing version is sent as an empty string, and every run sends a new random UUID.
        val registered = vm.relayClient.registerRelay(serial, info.version.orEmpty(), info.identityName, info.model, UUID.randomUUID().toString())
        // A reply that claims success but has a blank L2TP server still fails, since there is
        // nothing to connect to; the relay's own error text is preferred over the generic one.
        if (!registered.success || registered.l2tpServer.isBlank()) {
            throw JobFailure(registered.error ?: vm.context.getString(R.string.dashboard_vm_remote_access_install_failed))
        }
        // Built on vm.api, so its writes go to the router opened above.
        val relay = CloudRelayManager(vm.api)
        step(R.string.remote_access_step_client)
        relay.configureClient(registered.l2tpServer, registered.l2tpUsername, registered.l2tpPassword)
        step(R.string.remote_access_step_firewall)
        relay.ensureFirewallRules()
        step(R.string.remote_access_step_wait)
        // Waits at most RELAY_START_TIMEOUT_MS; on false the job fails, and nothing here removes
        // the client or the firewall rules already written.
        if (!relay.waitUntilRunning(RELAY_START_TIMEOUT_MS)) throw JobFailure(vm.context.getString(R.string.remote_access_not_running))
        // The serial is stored only on success, in the same update as the success flag.
        ui.update { it.copy(remoteAccessInstallSuccess = true, currentRouterSerial = serial) }
    } catch (e: CancellationException) {
        // Rethrown so cancellation is not shown as an install error; the finally block still
        // clears the busy flag.
        throw e
    } catch (e: Exception) {
        // An exception without a message falls back to the generic install failure text.
        ui.update { it.copy(remoteAccessInstallError = e.message ?: vm.context.getString(R.string.dashboard_vm_remote_access_install_failed)) }
    } finally {
        ui.update { it.copy(isRemoteAccessInstalling = false, remoteAccessInstallStep = null) }
    }
    /**
     * Reached after both success and failure, so the installed state comes from a fresh check
     * rather than from this job's flags; a cancelled job never gets here because of the rethrow.
     */
    vm.checkRemoteAccess()
}

/**
 * Asks the relay what unlinking the serial removes, unlinks it, and when the router's side goes
 * with it takes the L2TP client and its firewall rules off the router (removeRelay clears the
 * rules before and after the client).
 */
internal suspend fun removeRemoteAccessOn(vm: DashboardViewModel) {
    val ui = vm.uiState
    // Clears the install error too, so an old install failure does not sit beside this delete's
    // result.
    ui.update { it.copy(isRemoteAccessDeleting = true, remoteAccessDeleteError = null, remoteAccessInstallError = null, remoteAccessDeleteSuccess = false) }
    try {
        vm.openRouter()
        val serial = vm.routerSerial()
        val preview = vm.relayClient.fetchUnlinkPreview(serial)
        // Without error text the status is shown instead, for example "HTTP 404".
        if (!preview.success) throw JobFailure(preview.error ?: "HTTP ${preview.status}")
        // Unlinking comes before any router change, so if it fails the router is left as it was.
        val unlinked = vm.relayClient.unregisterRelay(serial, preview.requiresRouterCleanup)
        if (!unlinked.success) throw JobFailure(unlinked.error ?: "HTTP ${unlinked.status}")
        // When the preview needs no cleanup, the router keeps its client and rules, yet the job
        // still reports success and marks remote access as not installed.
        if (preview.requiresRouterCleanup) {
            val relay = CloudRelayManager(vm.api)
            relay.removeRelay()
            relay.removeFirewallRules()
        }
        ui.update { it.copy(remoteAccessDeleteSuccess = true, remoteAccessInstalled = false, remoteAccessInstallSuccess = false) }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ui.update { it.copy(remoteAccessDeleteError = e.message ?: vm.context.getString(R.string.error_unknown)) }
    } finally {
        ui.update { it.copy(isRemoteAccessDeleting = false) }
    }
    // As in the install job, status is reread on both success and failure.
    vm.checkRemoteAccess()
}

/**
 * Maps each install stage to its step text; the when has no else branch, so every stage needs its
 * own branch here.
 */
private fun stepText(stage: ErrorStatus) = when (stage) {
    ErrorStatus.PREPARE -> R.string.vpn_step_prepare
    ErrorStatus.ROUTER_CONFIG -> R.string.vpn_step_router
    ErrorStatus.ACTIVATE -> R.string.vpn_step_activate
    ErrorStatus.HEALTH_CHECK -> R.string.vpn_step_health
    ErrorStatus.COMMIT -> R.string.vpn_step_commit
    ErrorStatus.SAVE -> R.string.vpn_step_save
}

/** Installs the VPN on the active router (again, when [reinstall]: the new peer replaces the old). */
internal suspend fun installVpnOn(vm: DashboardViewModel, reinstall: Boolean) {
    // Returns without touching the state when the VPN client or the cloud credentials are absent.
    val client = vm.vpnClient ?: return
    val store = vm.cloudCredentials ?: return
    val ui = vm.uiState
    // Writes to the reinstall or the install step field by mode, so the two flows never show each
    // other's progress.
    fun step(text: String?) = ui.update { if (reinstall) it.copy(vpnReinstallStep = text) else it.copy(vpnInstallStep = text) }
    ui.update {
        // Only the running mode's flags and error are reset, so the other mode's last error stays
        // as it was.
        val cleared = it.copy(isReinstallMode = reinstall, vpnDeleteError = null, vpnDeleteSuccess = false)
        if (reinstall) {
            cleared.copy(isVpnReinstalling = true, vpnReinstallError = null, vpnReinstallSuccess = false)
        } else {
            cleared.copy(isVpnInstalling = true, vpnInstallError = null, vpnInstallSuccess = false)
        }
    }
    // Collected here so the finally block writes the error, or null on success, into the mode's
    // error field in the same update that clears the busy flag.
    var failure: String? = null
    try {
        val router = vm.openRouter()
        val info = vm.repository.getSystemInfo()
        // The live api connection's credentials are used when present; otherwise those stored with
        // the router are used.
        val credentials = vm.api.credentials ?: router.credentials
        // A blank router label falls back to the identity name, then to the host; the same label
        // is sent as both routerLabel and name.
        val label = router.label.ifBlank { info.identityName ?: credentials.host }
        val request = InstallRequest(
            routerSerial = vm.routerSerial(),
            routerId = router.id,
            routerLabel = label,
            host = credentials.host,
            port = credentials.port,
            user = credentials.username,
            password = credentials.password,
            name = label,
            routerOsVersion = RouterOsVersion.parse(info.version).major,
        )
        // Each progress report becomes the text of its stage through stepText.
        val reporter = StatusReporter { progress -> step(vm.context.getString(stepText(progress.stage))) }
        val action = InstallVpnTunnelAction(reporter, VpnSessionManager(client, store), vm.api, request)
        // coroutineScope gives action.run a scope tied to this call, so coroutines it starts must
        // finish before the result is matched, and cancelling the caller cancels them.
        when (val result = coroutineScope { action.run(this) }) {
            is InstallResult.SuccessResult -> ui.update {
                // Only the current mode's success flag is set, so a reinstall never shows as a
                // first install.
                it.copy(vpnInstalled = true, vpnPeerId = result.peerId, vpnInstallSuccess = !reinstall, vpnReinstallSuccess = reinstall)
            }
            is InstallResult.FailureResult -> failure = result.errorMessage
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // An exception without a message falls back to the generic VPN install failure text.
        failure = e.message ?: vm.context.getString(R.string.dashboard_vm_vpn_install_failed)
    } finally {
        // Runs on success, failure and cancellation alike, so the busy flag and step never stay
        // set.
        ui.update {
            if (reinstall) {
                it.copy(isVpnReinstalling = false, vpnReinstallStep = null, vpnReinstallError = failure)
            } else {
                it.copy(isVpnInstalling = false, vpnInstallStep = null, vpnInstallError = failure)
            }
        }
    }
}

/** The server's peers of the active router: the one this screen installed, or those keyed to its serial. */
private suspend fun DashboardViewModel.routerPeers(serial: String): List<PeerResult> {
    // The id this screen last stored, or null before any install or check.
    val known = uiState.value.vpnPeerId
    // Peers with a null id are dropped, which lets callers use peer.id!!, and a null known id
    // matches nothing. A missing client gives an empty list.
    return vpnClient?.listPeers().orEmpty().filter { it.id != null && (it.id == known || it.routerKey == serial) }
}

/**
 * The VPN part of the hub's status check: the router's active peer on the server, so that a VPN
 * installed before this screen opened offers Delete and the tunnel check. A VPN job that runs
 * meanwhile keeps its own result.
 */
internal suspend fun checkVpnOn(vm: DashboardViewModel, serial: String) {
    if (vm.vpnClient == null) return
    // Only a peer whose status is "active" counts; when there is none, the installed flag and peer
    // id are both cleared.
    val peer = vm.routerPeers(serial).firstOrNull { it.status == "active" }
    vm.uiState.update {
        // Leaves the state untouched while any VPN job runs, so a check that finishes mid-job
        // cannot overwrite that job's result.
        if (it.isVpnInstalling || it.isVpnReinstalling || it.isVpnDeleting) it else it.copy(vpnInstalled = peer != null, vpnPeerId = peer?.id)
    }
}

/** Takes the VPN's tunnel off the router and deletes its peers on the server and on this phone. */
internal suspend fun deleteVpnOn(vm: DashboardViewModel) {
    val client = vm.vpnClient ?: return
    val store = vm.cloudCredentials ?: return
    val ui = vm.uiState
    // Install and reinstall errors are cleared too, so only this delete's outcome is shown.
    ui.update { it.copy(isVpnDeleting = true, vpnDeleteError = null, vpnDeleteSuccess = false, vpnInstallError = null, vpnReinstallError = null) }
    try {
        vm.openRouter()
        val peers = vm.routerPeers(vm.routerSerial())
        // Finding no matching peer is reported as an error rather than as a silent success.
        if (peers.isEmpty()) throw JobFailure(vm.context.getString(R.string.remote_hub_vpn_not_found))
        val manager = VpnSessionManager(client, store)
        for (peer in peers) {
            // Only a tunnel type of exactly "l2tp" is treated as L2TP; a peer without an interface
            // name falls back to VPN_L2TP_INTERFACE.
            val l2tp = peer.tunnelType == "l2tp"
            // Each peer's tunnel leaves the router before its server peer is deleted. If a server
            // delete fails, the loop stops: earlier peers are fully gone, this peer's tunnel is
            // gone but its peer remains, and later peers are untouched.
            manager.removeTunnel(vm.api, peer.mikrotikIfaceName ?: VPN_L2TP_INTERFACE, l2tp)
            if (!client.deletePeer(peer.id!!)) throw JobFailure(vm.context.getString(R.string.error_unknown))
            // The local entry is removed only after the server accepts the delete.
            store.removeEntry(peer.id)
        }
        ui.update {
            it.copy(vpnInstalled = false, vpnInstallSuccess = false, vpnReinstallSuccess = false, vpnPeerId = null, vpnDeleteSuccess = true)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ui.update { it.copy(vpnDeleteError = e.message ?: vm.context.getString(R.string.error_unknown)) }
    } finally {
        ui.update { it.copy(isVpnDeleting = false) }
    }
}

/** The peer action of the VPN card: the server's health check of the installed peer's tunnel. */
internal suspend fun vpnPeerActionOn(vm: DashboardViewModel) {
    val client = vm.vpnClient ?: return
    val ui = vm.uiState
    ui.update { it.copy(isVpnPeerActionRunning = true, vpnPeerActionMessage = null, vpnPeerActionError = null) }
    try {
        vm.openRouter()
        // Takes the first matching peer whatever its status, unlike checkVpnOn, which looks for an
        // active one.
        val peer = vm.routerPeers(vm.routerSerial()).firstOrNull() ?: throw JobFailure(vm.context.getString(R.string.remote_hub_vpn_not_found))
        val result = client.postPeerAction(peer.id!!, "health-check")
        ui.update {
            if (result.success) it.copy(vpnPeerActionMessage = vm.context.getString(R.string.remote_hub_vpn_check_ok))
            else it.copy(vpnPeerActionError = result.error ?: result.reason ?: "HTTP ${result.httpCode}")
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ui.update { it.copy(vpnPeerActionError = e.message ?: vm.context.getString(R.string.error_unknown)) }
    } finally {
        ui.update { it.copy(isVpnPeerActionRunning = false) }
    }
}
