/*
 * Maps a dialog kind number to one DashboardViewModel job and runs it when a confirm button is
 * tapped. An unknown kind throws instead of doing nothing.
 */
package app.dashboard

import androidx.compose.runtime.MutableState

/**
 * The confirm buttons of the remote access hub's dialogs (HubButtonLambda): each closes its dialog
 * ([selectedState]) and runs the job it asked about. Kinds 7 to 9 are the VPN's install, reinstall
 * and delete; 10 to 12 quick access's install, reinstall (the install again) and remove.
 */
class HubActionHandler(
    private val hub: DashboardViewModel,
    private val selectedState: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Cleared before the job runs, so the dialog is already closed even when the when below
        // throws for an unknown kind.
        selectedState.value = false
        when (kind) {
            7 -> hub.installVpn()
            8 -> hub.reinstallVpn()
            9 -> hub.deleteVpn()
            10, 11 -> hub.installRemoteAccess()
            12 -> hub.removeRemoteAccess()
            else -> throw IllegalArgumentException("no hub action of kind $kind")
        }
    }
}
