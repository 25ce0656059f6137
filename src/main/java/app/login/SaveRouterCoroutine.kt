/*
 * Saves an edited router through the view model's credential store, then updates the UI state. The
 * router is written first, and its usage type is then recorded under the original id. A success
 * toast is set at the end whether or not the form fields were refreshed.
 */
package app.login

import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.MikroTikCredentials
import com.galnemex.mikrotik.data.model.RouterUsageType
import kotlinx.coroutines.flow.update

suspend fun saveRouterCoroutine(
    viewModel: RouterLoginViewModel,
    originalRouterId: String?,
    selectedRouterId: String?,
    credentials: MikroTikCredentials,
    usageType: RouterUsageType,
    port: Int,
    username: String,
    host: String,
    rememberLogin: Boolean,
    password: String,
) {
    viewModel.credentialStore.addOrUpdateRouter(originalRouterId, selectedRouterId, credentials, false)
    viewModel.credentialStore.setRouterUsage(originalRouterId, usageType)
    // Only refresh the form when the edited router is the one currently shown
    if (viewModel.uiState.value.routerLabel == originalRouterId) {
        viewModel.uiState.update { state ->
            state.copy(
                host = host,
                port = port.toString(),
                rememberLogin = rememberLogin,
                username = username.trim(),
                password = password,
                selectedRouterId = selectedRouterId,
                usageType = usageType,
            )
        }
    }
    // A fixed fallback text is used when the view model has no context to resolve the string
    // resource.
    viewModel.uiState.update { state ->
        state.copy(
            toastMessage = viewModel.context?.getString(R.string.login_success_router_updated)
                ?: "تم تحديث الراوتر"
        )
    }
}
