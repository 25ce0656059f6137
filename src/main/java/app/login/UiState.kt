package app.login

import app.ui.common.ToastType
import app.vpn.ActiveVpnSession
import com.galnemex.mikrotik.data.model.RouterUsageType

/**
 * Immutable snapshot of the login screen; each change produces a new copy. The Error flags mark
 * individual fields for highlighting, separate from errorMessage. remoteRelayStatusByRouterId is
 * keyed by router id, like selectedRouterId and activeLoginRouterId. vpnConnecting and
 * vpnConnected are separate flags, so both can be false while vpnError is set.
 */
data class UiState(
    val host: String,
    val port: String,
    val useTls: Boolean,
    val rememberLogin: Boolean,
    val username: String,
    val password: String,
    val isLoading: Boolean,
    val errorMessage: String?,
    val toastMessage: String?,
    val toastType: ToastType,
    val loginSucceeded: Boolean,
    val savedRouters: List<SavedRouter>,
    val selectedRouterId: String?,
    val routerLabel: String,
    val routerLabelError: Boolean,
    val usageType: RouterUsageType?,
    val usageTypeError: Boolean,
    val hostError: Boolean,
    val portError: Boolean,
    val credentialError: Boolean,
    val autoConnect: Boolean,
    val discoveredDevices: List<NetworkRouterDevice>,
    val isDiscovering: Boolean,
    val discoveryError: String?,
    val discoveryAttempted: Boolean,
    val vpnEntries: List<VpnEntry>,
    val selectedVpnId: String?,
    val activeVpnSession: ActiveVpnSession?,
    val vpnConnecting: Boolean,
    val vpnConnected: Boolean,
    val vpnError: String?,
    val vpnNeedsPermission: Boolean,
    val hasInternet: Boolean,
    val vpnAutoReconnect: Boolean,
    val remoteRelayStatusByRouterId: Map<String, RemoteRelayManagementStatus>,
    val activeLoginRouterId: String?,
    val loginFeedback: LoginFeedback?,
    val manualLogout: Boolean
)
