/*
 * Adapts one dashboard view model call to a plain no-argument callback. Each instance holds the
 * view model and a kind number, and invoking it dispatches by that number to one view model
 * method, so the hub's cards can all share a single callback type.
 */
package app.dashboard

/**
 * The remote access hub's cards' callbacks on the dashboard view model (RemoteHubCardContent),
 * chosen by kind: 14 installs quick access, 15 clears its "removed" note, 16 and 17 clear the VPN
 * peer action's message and error, 18 installs the VPN, 19 and 20 clear its "reinstalled" and
 * "deleted" notes, 21 reinstalls it, 22 deletes it and 23 runs the peer action.
 */
class DelegateRef(private val viewModel: DashboardViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // A kind outside 14 to 23 fails only when the callback is invoked, not when it is
        // constructed.
        when (kind) {
            14 -> viewModel.installRemoteAccess()
            15 -> viewModel.dismissRemoteAccessDeleted()
            16 -> viewModel.dismissVpnPeerActionMessage()
            17 -> viewModel.dismissVpnPeerActionError()
            18 -> viewModel.installVpn()
            19 -> viewModel.dismissVpnReinstalled()
            20 -> viewModel.dismissVpnDeleted()
            21 -> viewModel.reinstallVpn()
            22 -> viewModel.deleteVpn()
            23 -> viewModel.runVpnPeerAction()
            else -> throw IllegalArgumentException("no hub callback of kind $kind")
        }
    }
}
