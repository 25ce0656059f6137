/*
 * Runs one of eleven login-screen steps chosen by an integer index, all acting on the shared
 * RouterLoginViewModel and mostly on its _uiState flow. Steps 0 to 5 collect a store or tunnel
 * flow into a LoginStateCollector; steps 6 to 9 change the VPN selection or start the remote
 * connection; any other index plays a timed progress sequence. Collecting suspends until its flow
 * completes, so a caller awaiting one of those steps waits that long. Opening a remote connection
 * needs loadAccountToken to return true first, and is either done at once or deferred until
 * continueAfterVpnPermission runs.
 */
package app.login

import android.net.VpnService
import androidx.datastore.preferences.core.edit
import app.settings2.SetFlagEdit
import com.galnemex.mikrotik.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class VpnConnectFlow(private val index: Int, private val owner: RouterLoginViewModel) {
    // Runs the step chosen by index
    public final suspend operator fun invoke() {
        // Indices 0 to 5 pass their own number as the collector's tag, for example index 3
        // collects tunnelState with tag 3; negative or out-of-range indices fall to the progress
        // sequence.
        when (index) {
            0 -> loadVpnProfiles()
            1 -> loadAdminUsername()
            2 -> loadCredentials()
            3 -> useDeviceVpn()
            4 -> useRemoteVpn()
            5 -> loadLocalVpnProfiles()
            6 -> clearVpnProfile()
            7 -> deselectVpnProfile()
            8 -> useRemoteRouterConnection()
            9 -> continueAfterVpnPermission()
            else -> showLoginProgress()
        }
    }

    public final suspend fun loadVpnProfiles() {
        owner.vpnConfigStore.vpnProfiles.collect(LoginStateCollector(owner, 0))
    }

    public final suspend fun loadAdminUsername() {
        owner.vpnConfigStore.adminUsername.collect(LoginStateCollector(owner, 1))
    }

    public final suspend fun loadCredentials() {
        owner.cloudCredentialStore.credentials.collect(LoginStateCollector(owner, 2))
    }

    public final suspend fun useDeviceVpn() {
        owner.wireGuardManager.tunnelState.collect(LoginStateCollector(owner, 3))
    }

    public final suspend fun useRemoteVpn() {
        owner.wireGuardManager.tunnelDetails.collect(LoginStateCollector(owner, 4))
    }

    public final suspend fun loadLocalVpnProfiles() {
        owner.vpnConfigStore.localVpnProfiles.collect(LoginStateCollector(owner, 5))
    }

    public final suspend fun clearVpnProfile() {
        // Applies a single DataStore edit with SetFlagEdit(false, null); the safe call skips the
        // edit when vpnConfigStore is null.
        owner.vpnConfigStore?.let { it.dataStore.edit(SetFlagEdit(false, null)) }
    }

    public final suspend fun deselectVpnProfile() {
        // The tunnel is stopped first, then one atomic update clears both VPN ids, the connecting
        // and connected flags, any error and the pending permission request.
        owner.wireGuardManager.stop()
        owner._uiState.update {
            it.copy(
                selectedVpnId = null,
                activeVpnId = null,
                isVpnConnecting = false,
                isVpnConnected = false,
                errorMessage = null,
                vpnPermissionRequired = false
            )
        }
    }

    public final suspend fun useRemoteRouterConnection() {
        // When this returns false nothing is connected and only the Pro-required message is set.
        if (owner.loadAccountToken()) {
            val context = owner.context
            // Looks up the profile whose id equals selectedVpnId; no selection or no matching
            // entry yields null and the select-first error.
            val profile = owner._uiState.value.vpnEntries.firstOrNull { it.id == owner._uiState.value.selectedVpnId }
            if (profile == null) {
                owner._uiState.update {
                    it.copy(
                        errorMessage = context?.getString(R.string.login_vpn_select_first)
                            ?: "\u0627\u062e\u062a\u0631 \u0627\u062a\u0635\u0627\u0644 VPN \u0623\u0648\u0644\u0627\u064b"
                    )
                }
                return
            }
            // The form is filled before the config check, so its fields show the profile even when
            // the result is a permission request or the missing-peer error.
            owner.fillFormFromProfile(profile)
            // A null or blank config skips this branch and ends in the missing-peer error below.
            if (!profile.wireguardConfig.isNullOrBlank()) {
                // The system must grant VPN permission before the tunnel can start
                if (VpnService.prepare(owner.wireGuardManager.context) != null) {
                    owner._uiState.update { it.copy(vpnPermissionRequired = true) }
                } else {
                    owner.openSavedRouter(profile)
                }
                return
            }
            owner._uiState.update {
                it.copy(
                    errorMessage = context?.getString(R.string.remote_hub_vpn_peer_missing)
                        ?: "\u0644\u0627 \u064a\u0648\u062c\u062f \u0625\u0639\u062f\u0627\u062f VPN \u0645\u062d\u0641\u0648\u0638 \u0644\u0647\u0630\u0627 \u0627\u0644\u0627\u062a\u0635\u0627\u0644"
                )
            }
        } else {
            owner._uiState.update {
                it.copy(
                    errorMessage = owner.getLocalizedString(
                        R.string.subscription_pro_required_remote,
                        "\u0627\u0644\u0648\u0635\u0648\u0644 \u0627\u0644\u0633\u0631\u064a\u0639 \u0648VPN \u0645\u062a\u0627\u062d\u0627\u0646 \u0636\u0645\u0646 Pro."
                    )
                )
            }
        }
    }

    public final suspend fun continueAfterVpnPermission() {
        // The flag is cleared before anything else, so the permission request is dropped whether
        // or not the connection then opens.
        owner._uiState.update { it.copy(vpnPermissionRequired = false) }
        val applied = owner.loadAccountToken()
        if (applied) {
            // The selection is read again from current state; if it no longer matches any entry,
            // nothing opens and no error is set.
            val profile = owner._uiState.value.vpnEntries.firstOrNull { it.id == owner._uiState.value.selectedVpnId }
            if (profile != null) {
                owner.fillFormFromProfile(profile)
                // Unlike useRemoteRouterConnection, this path rechecks neither the config nor the
                // VPN permission.
                owner.openSavedRouter(profile)
            }
        } else {
            owner._uiState.update {
                it.copy(
                    errorMessage = owner.getLocalizedString(
                        R.string.subscription_pro_required_remote,
                        "\u0627\u0644\u0648\u0635\u0648\u0644 \u0627\u0644\u0633\u0631\u064a\u0639 \u0648VPN \u0645\u062a\u0627\u062d\u0627\u0646 \u0636\u0645\u0646 Pro."
                    )
                )
            }
        }
    }

    public final suspend fun showLoginProgress() {
        // The steps are driven only by these delays: step 1 appears 200 ms after start, step 2 at
        // 620 ms and step 3 at 1320 ms.
        delay(200L)
        owner.setProgressStep(1, owner.getLocalizedString(R.string.login_progress_status_opening_channel, "\u062c\u0627\u0631\u064d \u0641\u062a\u062d \u0627\u0644\u0642\u0646\u0627\u0629 \u0625\u0644\u0649 \u0627\u0644\u0631\u0627\u0648\u062a\u0631..."))
        delay(420L)
        owner.setProgressStep(2, owner.getLocalizedString(R.string.login_progress_status_sending_credentials, "\u062a\u0645 \u0641\u062a\u062d \u0627\u0644\u0642\u0646\u0627\u0629\u060c \u062c\u0627\u0631\u064d \u0625\u0631\u0633\u0627\u0644 \u0628\u064a\u0627\u0646\u0627\u062a \u0627\u0644\u062f\u062e\u0648\u0644..."))
        delay(700L)
        owner.setProgressStep(3, owner.getLocalizedString(R.string.login_progress_status_waiting_response, "\u062a\u0645 \u0625\u0631\u0633\u0627\u0644 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a\u060c \u0628\u0627\u0646\u062a\u0638\u0627\u0631 \u0627\u0644\u0627\u0633\u062a\u062c\u0627\u0628\u0629 \u0645\u0646 \u0627\u0644\u0631\u0627\u0648\u062a\u0631..."))
    }
}
