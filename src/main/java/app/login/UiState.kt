/*
 * Defines immutable value types that describe the login screen. UiState gathers the form fields,
 * their per-field error flags, saved routers, discovery, VPN and login progress into one snapshot
 * with defaults. The smaller types carry relay status per router, a resolved endpoint, a
 * connection test result and the step-by-step progress of a login. All fields are val, so a
 * changed screen needs a new instance, for example one made with the generated copy.
 */
package app.login

import app.settings2.SavedRouter
import app.settings2.VpnEntry
import app.ui.common.ToastType
import app.vpn.ActiveVpnSession
import com.galnemex.mikrotik.data.model.RouterUsageType
import com.galnemex.mikrotik.data.model.DiscoveredDevice

/**
 * Every field has a default, so UiState() is a blank form. The port starts as the text 8728,
 * rememberLogin, rememberPassword and hasInternet start true, planType starts as free, and each
 * error flag starts false. The port is held as a String, unlike RemoteEndpoint's Int, so the typed
 * text is kept as it is. Nullable message fields use null for no message, and
 * remoteRelayStatusByRouterId maps a router id string to the last RemoteRelayManagementStatus seen
 * for it.
 */
data class UiState(
    val host: String = "",
    val port: String = "8728",
    val useTls: Boolean = false,
    val rememberLogin: Boolean = true,
    val username: String = "",
    val password: String = "",
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val toastMessage: String? = null,
    val toastType: ToastType = ToastType.INFO,
    val loginSucceeded: Boolean = false,
    val savedRouters: List<SavedRouter> = emptyList(),
    val selectedRouterId: String? = null,
    val routerLabel: String = "",
    val routerLabelError: Boolean = false,
    val usageType: RouterUsageType? = null,
    val usageTypeError: Boolean = false,
    val hostError: Boolean = false,
    val portError: Boolean = false,
    val credentialError: Boolean = false,
    val autoConnect: Boolean = false,
    val discoveredDevices: List<DiscoveredDevice> = emptyList(),
    val isDiscovering: Boolean = false,
    val discoveryError: String? = null,
    val discoveryAttempted: Boolean = false,
    val vpnEntries: List<VpnEntry> = emptyList(),
    val selectedVpnId: String? = null,
    val activeVpnSession: ActiveVpnSession? = null,
    val vpnConnecting: Boolean = false,
    val vpnConnected: Boolean = false,
    val vpnError: String? = null,
    val vpnNeedsPermission: Boolean = false,
    val hasInternet: Boolean = true,
    val vpnAutoReconnect: Boolean = false,
    val remoteRelayStatusByRouterId: Map<String, RemoteRelayManagementStatus> = emptyMap(),
    val activeLoginRouterId: String? = null,
    val loginFeedback: LoginFeedback? = null,
    val manualLogout: Boolean = false,
    val displayName: String = "",
    val displayNameError: Boolean = false,
    val planType: String = "free",
    val connectionError: String? = null,
    val isTesting: Boolean = false,
    val loginTarget: String? = null,
    val activeVpn: VpnEntry? = null,
    val vpnDeleting: Boolean = false,
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val rememberPassword: Boolean = true,
    val statusMessage: String? = null,
    val connectingRouterId: String? = null,
    val showNetworkHint: Boolean = false,
    val showVpnSuggestion: Boolean = false,
    val showAuthHint: Boolean = false,
    val isLoggedIn: Boolean = false,
    val fallbackInProgress: Boolean = false,
    val vpnPermissionRequired: Boolean = false,
    val discoveryMessage: String? = null,
    val showDiscovery: Boolean = false,
)

/** The last relay status seen for a router: its public "host:port" and whether it is online. */
data class RemoteRelayManagementStatus(
    val address: String?,
    val online: Boolean?,
)

/** Where a login goes: the typed endpoint, or the relay's when the router is reached remotely. */
data class RemoteEndpoint(val host: String, val port: Int, val error: String?)

/** The result of testing a connection, as the text to show. */
data class RouterConnectionTest(val message: String, val success: Boolean)

/**
 * These are the states of one LoginStep, and a step defaults to Pending. The enum carries no order
 * or transition rules of its own. LoginFeedback.completed is a separate flag and is not derived
 * from its steps' states.
 */
enum class LoginStepState { Pending, Active, Completed, Failed }

/** One line of the login progress. */
data class LoginStep(
    val title: String,
    val state: LoginStepState = LoginStepState.Pending,
    val detail: String? = null,
)

/** The progress card of a login: the steps, the elapsed time and, on failure, the details. */
data class LoginFeedback(
    val title: String,
    val endpoint: String,
    val startedAt: Long,
    val currentMessage: String,
    val elapsedMs: Long,
    val steps: List<LoginStep>,
    val errorDetails: String?,
    val completed: Boolean,
    val technicalDetails: List<String>,
    val dismissed: Boolean,
)
