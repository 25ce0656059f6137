/*
 * Runs one login attempt against a router and writes each outcome into the view model's UI state.
 * It waits for any earlier attempt, checks the plan for cloud-enabled routers, resolves the
 * endpoint, decides TLS, then calls the repository login. On failure it builds a combined error
 * text and may launch a cloud fallback. On success it saves the user profile and, if asked, the
 * router credentials, then marks the state logged in. The quiet flag hides user-facing messages
 * and hints, and a generation check in the finally block controls whether the loading flag is
 * cleared.
 */
package app.login

import androidx.lifecycle.viewModelScope
import app.account.avatarUrl
import app.account.isEmailVerified
import app.network2.Failure
import app.network2.LoginSuccess
import app.subscription.PlanTypes
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.MikroTikCredentials
import com.galnemex.mikrotik.data.model.RouterUsageType
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.coroutineContext

class LoginFlow(
    private val previousJob: Job?,
    private val state: LoginUiState,
    private val viewModel: LoginViewModel,
    private val address: String,
    private val mode: Int,
    private val hostOverride: String,
    private val quiet: Boolean,
    private val displayName: String,
    private val password: String?,
    private val generation: Long,
    private val usageType: RouterUsageType?,
) {
    /**
     * Every exit path runs the finally block, including the early returns and cancellation.
     */
    suspend fun run() {
        // Let an earlier login attempt finish first
        previousJob?.join()
        // If the coroutine was cancelled while waiting on the previous job, this throws before any
        // UI state is touched.
        coroutineContext.ensureActive()
        try {
            val selectedId = state.selectedRouterId
            val selectedRouter = state.savedRouters.firstOrNull { it.id == selectedId }
            // Suspends until the store's plan flow emits its first value.
            val plan = viewModel.routerStore.planFlow.first()

            // Remote routers need a Pro plan
            if (selectedRouter?.cloudEnabled == true && !PlanTypes.isPro(plan)) {
                val proRequired = viewModel.getLocalizedString(
                    R.string.subscription_pro_required_remote,
                    "الوصول السريع وVPN متاحان ضمن Pro."
                )
                viewModel.mutableUiState.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = if (quiet) null else proRequired,
                        statusMessage = if (quiet) null else proRequired,
                        isLoggedIn = false,
                    )
                }
                return
            }

            val endpoint = viewModel.resolveEndpoint(selectedRouter, address, mode)
            // A non-blank override wins; otherwise the saved router's name, then a default built
            // from mode and address. For example, override "" with no saved router gives the
            // default name.
            val routerLabel = if (hostOverride.isBlank()) {
                selectedRouter?.name ?: viewModel.defaultRouterName(mode, address)
            } else {
                hostOverride
            }
            // A resolve error ends the attempt before anything is remembered or any network call
            // is made.
            val endpointError = endpoint.error
            if (endpointError != null) {
                viewModel.mutableUiState.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = if (quiet) null else endpointError,
                        statusMessage = if (quiet) null else endpointError,
                        isLoggedIn = false,
                        showNetworkHint = !quiet,
                        showVpnSuggestion = !quiet,
                        showAuthHint = false,
                        connectingRouterId = null,
                    )
                }
                return
            }

            val host = endpoint.host
            val port = endpoint.port
            // Saved router credentials take priority over the form's TLS setting. A saved useTls
            // of false on port 8729 still ends up true below.
            var useTls = selectedRouter?.credentials?.useTls ?: state.useTls
            // Port 8729 always uses TLS
            if (port == 8729) {
                useTls = true
            }
            val target = "$host:$port"
            viewModel.rememberLoginTarget(selectedId, routerLabel, target, useTls, quiet)
            viewModel.mutableUiState.update {
                it.copy(
                    isLoading = true,
                    errorMessage = null,
                    statusMessage = null,
                    isLoggedIn = false,
                    connectingRouterId = selectedId,
                )
            }

            // The display name is trimmed before login, and the same trimmed value is stored
            // later. The password may be null.
            val result = viewModel.repository.login(
                MikroTikCredentials(host, port, useTls, displayName.trim(), password),
                state.rememberCredentials
            )
            // Stops here if the run was cancelled during the login call, so a late result never
            // changes state.
            coroutineContext.ensureActive()
            when (result) {
                is LoginSuccess -> {
                    // Success only advances progress here. It then falls through to the profile
                    // and credential steps below.
                    viewModel.setProgressStep(4, viewModel.getLocalizedString(R.string.login_progress_status_finalizing, "تمت المصادقة، جارٍ تجهيز الجلسة..."))
                }
                is Failure -> {
                    val errorMsg = result.message
                    val friendlyError = viewModel.describeError(errorMsg)
                    val baseHint = viewModel.connectionHint(errorMsg, mode, useTls)
                    // Lowercasing makes the keyword checks case-insensitive. One message can match
                    // both groups, for example "wrong host" sets both flags.
                    val invVpn = errorMsg.lowercase()
                    val isUnreachableErr =
                            invVpn.contains("refused") || invVpn.contains("timed out") || invVpn.contains("timeout") ||
                            invVpn.contains("socket") || invVpn.contains("network") || invVpn.contains("connect") ||
                            invVpn.contains("host")
                    val isAuthError = invVpn.contains("invalid user") || invVpn.contains("invalid password") ||
                        invVpn.contains("wrong") || invVpn.contains("auth")
                    // The VPN warning is added only for reachability-type errors while the UI
                    // state reports an open VPN.
                    val vpnHint = if (isUnreachableErr && viewModel.mutableUiState.value.vpnConnected) {
                        val vpnWarn = viewModel.context?.getString(R.string.vpn_error_router_unreachable)
                            ?: "النفق VPN مفتوح لكن الموجّه غير قابل للوصول — قد يكون WireGuard محذوفاً من MikroTik. حاول إعادة تثبيت VPN."
                        "\n$vpnWarn"
                    } else ""

                    val remoteRouter = selectedRouter?.cloudEnabled == true
                    // The stale-credentials hint applies only to auth-type errors on cloud-enabled
                    // routers.
                    val cloudFallbackHint = if (isAuthError && remoteRouter)
                        "\nبيانات الدخول المحفوظة قديمة — يرجى الاتصال بالراوتر محلياً وإعادة تثبيت Remote Access لتحديثها."
                    else ""

                    // The final text is the formatted failure, then the connection hint, the VPN
                    // hint and the cloud hint, in that order. Each added hint begins on a new
                    // line.
                    val errorMsgFinal = (viewModel.context?.getString(
                        R.string.login_error_failed,
                        friendlyError
                    ) ?: "فشل الاتصال: $friendlyError") + baseHint + vpnHint + cloudFallbackHint

                    viewModel.markConnectionFailed(errorMsg, errorMsgFinal)
                    viewModel.mutableUiState.update {
                        // In quiet mode errorMessage stays null and all hints are off, but
                        // statusMessage still carries the full error text.
                        it.copy(
                            isLoading = false,
                            errorMessage = if (quiet) null else errorMsgFinal,
                            statusMessage = errorMsgFinal,
                            isLoggedIn = false,
                            showNetworkHint = !quiet && isUnreachableErr,
                            showVpnSuggestion = !quiet && isUnreachableErr,
                            showAuthHint = !quiet && isAuthError,
                            connectingRouterId = null,
                        )
                    }

                    val cloudId = selectedRouter?.cloudId
                    // The fallback is skipped when quiet, when the router is not cloud-enabled, or
                    // when it has no usable cloud id.
                    if (quiet || !remoteRouter || cloudId.isNullOrBlank()) {
                        return
                    }
                    viewModel.mutableUiState.update {
                        // If remoteAccess is null, the safe-call copy leaves it null, so no
                        // in-progress flag is set.
                        it.copy(remoteAccess = it.remoteAccess?.copy(fallbackInProgress = true))
                    }
                    // Launched in the view model's scope rather than this coroutine, so run
                    // returns right away and the fallback outlives it.
                    viewModel.viewModelScope.launch {
                        viewModel.attemptCloudFallback(cloudId, target, result)
                    }
                    return
                }
            }

            val token = viewModel.routerStore.authToken.first()
            // With no token the profile fetch is skipped. The fetch is abandoned after 3000 ms and
            // yields null, so a slow profile service cannot block login.
            val userData = if (token.isNullOrBlank()) {
                null
            } else {
                withTimeoutOrNull(3000L) { viewModel.fetchUserData(token) }
            }
            if (userData != null) {
                viewModel.routerStore.saveUserProfile(
                    token.orEmpty(),
                    userData.uid,
                    userData.email,
                    userData.displayName,
                    userData.isEmailVerified(),
                    userData.phoneNumber,
                    userData.avatarUrl(),
                    userData.entitlement?.plan,
                )
            }

            coroutineContext.ensureActive()
            if (state.rememberCredentials) {
                val newRouterName = if (hostOverride.isBlank()) null else hostOverride
                val savedCredentials = MikroTikCredentials(host, port, useTls, displayName.trim(), password)
                val selected = state.selectedRouterId
                // An existing selection is updated in place. Its name comes from the override,
                // then the trimmed form name, or null if both are blank. With no selection, a new
                // router is added under the override or no name.
                val routerId = if (selected != null) {
                    val updatedName = hostOverride.takeUnless { it.isBlank() }
                        ?: state.routerName.trim().takeUnless { it.isBlank() }
                    viewModel.routerStore.updateRouter(selected, updatedName, savedCredentials, true)
                } else {
                    viewModel.routerStore.addRouter(savedCredentials, newRouterName)
                }
                // The selection is pointed at the id the store returns, so a newly added router
                // becomes the selected one.
                viewModel.mutableUiState.update { it.copy(selectedRouterId = routerId) }
                // Any failure while storing the usage type is swallowed, so it cannot undo a
                // completed login. A null usage type falls back to DEFAULT.
                runCatching {
                    viewModel.routerStore.setUsageType(routerId, usageType ?: RouterUsageType.DEFAULT)
                }
            }

            viewModel.completeProgress(viewModel.getLocalizedString(R.string.login_progress_status_success, "تم تسجيل الدخول بنجاح"))
            if (!quiet) {
                // The 240 ms pause happens only in the visible flow, before the logged-in state is
                // published.
                delay(240L)
            }
            viewModel.mutableUiState.update {
                // When quiet, connectedMsg is null, because the elvis fallback belongs to the else
                // branch.
                val connectedMsg = if (quiet) null else viewModel.context?.getString(R.string.login_success_connected)
                    ?: "تم الاتصال بنجاح"
                it.copy(
                    isLoading = false,
                    errorMessage = null,
                    statusMessage = connectedMsg,
                    isLoggedIn = true,
                    connectingRouterId = null,
                )
            }
        } finally {
            // The loading flag is cleared only if the view model's generation still equals this
            // run's. After another attempt changes it, the flag is left to that attempt.
            if (generation == viewModel.generation) {
                viewModel.mutableUiState.update { it.copy(isLoading = false) }
            }
        }
    }
}
