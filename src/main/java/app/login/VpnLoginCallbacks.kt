/*
 * Turns one of four login-screen events into view model calls, chosen by the kind fixed at
 * construction. The incoming value is cast to the type that kind expects, so a mismatched value
 * throws ClassCastException. Kind 0 handles the VPN permission result, 1 toggles TLS, 2 selects a
 * VPN profile and starts connecting, and any other kind selects a saved router and submits the
 * form.
 */
package app.login

import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import com.galnemex.mikrotik.R

class VpnLoginCallbacks(
    private val viewModel: RouterLoginViewModel,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val result = value as ActivityResult
                // -1 is RESULT_OK: the VPN permission was granted
                if (result.resultCode == -1) {
                    // The connect flow runs in the view model's scope, so it outlives this
                    // callback but is cancelled when the view model is cleared.
                    viewModel.viewModelScope.launch { VpnConnectFlow(viewModel, 9) }
                } else {
                    // On denial the error uses the localized string when a context is available,
                    // otherwise a built-in fallback, and the connecting flag is cleared.
                    viewModel.uiState.update {
                        it.copy(
                            errorMessage = viewModel.context?.getString(R.string.login_vpn_permission_denied)
                                ?: "\u062a\u0645 \u0631\u0641\u0636 \u0625\u0630\u0646 VPN",
                            isVpnConnecting = false,
                        )
                    }
                }
            }
            1 -> {
                val enabled = value as Boolean
                viewModel.setTlsEnabled(enabled)
            }
            2 -> {
                val id = value as String
                viewModel.uiState.update { it.copy(selectedVpnId = id, errorMessage = null) }

                // The form is filled from the chosen profile only while no VPN is connected; an id
                // with no matching entry leaves the form unchanged.
                if (!viewModel.uiState.value.isVpnConnected) {
                    val entry = viewModel.uiState.value.vpnEntries.firstOrNull { it.id == id }
                    if (entry != null) {
                        viewModel.fillFormFromProfile(entry)
                    }
                }

                viewModel.viewModelScope.launch { VpnConnectFlow(viewModel, 8) }
            }
            else -> {
                // Any kind outside 0 to 2 treats the value as a router id and submits at once with
                // rememberMe off.
                val id = value as String
                viewModel.selectRouter(id)
                viewModel.submitForm(rememberMe = false)
            }
        }
    }
}
