/*
 * Validates a router form submission and, when the input is valid, launches a coroutine in the
 * view model's scope that either connects with new credentials or syncs an existing router. The
 * two constructors pick the mode: kind 0 puts a MutableIntState step counter in payload, and kind
 * 1 puts the router id String there. invoke casts payload back according to kind, so that pairing
 * must stay intact. Validation failures are reported by writing a toast message into the view
 * model's uiState rather than by throwing. In both modes formState is cleared after every call,
 * whether or not validation passed.
 */
package app.login

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.subscription.ConnectAction
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.MikroTikCredentials
import com.galnemex.mikrotik.data.model.RouterUsageType
import kotlinx.coroutines.launch

class LoginFormSaveHandler :
    (String, String, String, String, String, Boolean, RouterUsageType?) -> Unit {

    /**
     * Selects the branch in invoke: 0 takes the new-router path, and any other value takes the
     * existing-router path.
     */
    val kind: Int
    val viewModel: RouterLoginViewModel
    val formState: MutableState<RouterUsageType?>
    /**
     * Holds a MutableIntState when kind is 0 and a String when kind is 1; the unchecked casts in
     * invoke depend on this.
     */
    val payload: Any

    constructor(
        viewModel: RouterLoginViewModel,
        formState: MutableState<RouterUsageType?>,
        step: MutableIntState
    ) {
        kind = 0
        this.viewModel = viewModel
        this.formState = formState
        payload = step
    }

    constructor(
        viewModel: RouterLoginViewModel,
        routerId: String,
        formState: MutableState<RouterUsageType?>
    ) {
        kind = 1
        this.viewModel = viewModel
        payload = routerId
        this.formState = formState
    }

    override fun invoke(
        label: String,
        host: String,
        port: String,
        username: String,
        password: String,
        useHttps: Boolean,
        usageType: RouterUsageType?
    ) {
        val context = viewModel.context
        val stateFlow = viewModel.uiState
        val trimmedName = label.trim()
        // A null result counts as invalid input and leads to the fill-all-fields toast below.
        val parsedHostPort = RouterLoginViewModel.parseHostPort(host, port)

        when (kind) {
            0 -> {
                if (trimmedName.isBlank()) {
                    // Retries until compareAndSet succeeds, so a concurrent uiState change made
                    // between the read and the write is not overwritten. The localized string is
                    // preferred, and the literal is used only when context is null.
                    do {
                        val oldState = stateFlow.value
                        val toastMessage = context?.getString(R.string.login_error_display_name_required)
                            ?: "يرجى إدخال اسم للجهاز"
                    } while (!stateFlow.compareAndSet(
                            oldState,
                            oldState.copy(toastMessage = toastMessage)
                        )
                    )
                } else if (parsedHostPort == null || username.isBlank() || password.isBlank()) {
                    do {
                        val oldState = stateFlow.value
                        val toastMessage = context?.getString(R.string.login_error_fill_all_fields_save)
                            ?: "يرجى إدخال جميع الحقول لحفظ الراوتر"
                    } while (!stateFlow.compareAndSet(
                            oldState,
                            oldState.copy(toastMessage = toastMessage)
                        )
                    )
                } else {
                    val hostname = parsedHostPort.first
                    val portNumber = parsedHostPort.second
                    // Port 8729 forces TLS on regardless of the toggle: port 8729 with useHttps
                    // false yields true, while port 8728 keeps the toggle's value.
                    val effectiveTls = if (portNumber == 8729) true else useHttps
                    val cleanName = trimmedName.trim()
                    // The username is trimmed, but the password is stored exactly as typed.
                    val credentials = MikroTikCredentials(
                        host = hostname,
                        port = portNumber,
                        useHttps = effectiveTls,
                        username = username.trim(),
                        password = password
                    )
                    viewModel.viewModelScope.launch(
                        block = ConnectAction(viewModel, cleanName, credentials, usageType, null)
                    )
                }
                // Runs even after a failed validation, so every submit dismisses the form and
                // resets the step counter to 0.
                formState.value = null
                (payload as MutableIntState).intValue = 0
            }

            else -> {
                val routerId = payload as String
                // Applies the same checks as the new-router path, but the incomplete-field toast
                // uses a different string resource.
                if (trimmedName.isBlank()) {
                    do {
                        val oldState = stateFlow.value
                        val toastMessage = context?.getString(R.string.login_error_display_name_required)
                            ?: "يرجى إدخال اسم للجهاز"
                    } while (!stateFlow.compareAndSet(
                            oldState,
                            oldState.copy(toastMessage = toastMessage)
                        )
                    )
                } else if (parsedHostPort == null || username.isBlank() || password.isBlank()) {
                    do {
                        val oldState = stateFlow.value
                        val toastMessage = context?.getString(R.string.login_error_fill_all_fields)
                            ?: "يرجى إدخال جميع الحقول"
                    } while (!stateFlow.compareAndSet(
                            oldState,
                            oldState.copy(toastMessage = toastMessage)
                        )
                    )
                } else {
                    val hostname = parsedHostPort.first
                    val portNumber = parsedHostPort.second
                    val defaultName = trimmedName.trim()
                    val effectiveTls = if (portNumber == 8729) true else useHttps
                    val credentials = MikroTikCredentials(
                        host = hostname,
                        port = portNumber,
                        useHttps = effectiveTls,
                        username = username.trim(),
                        password = password
                    )
                    // Launched without awaiting the result; host, port, TLS flag and credentials
                    // are passed both bundled and as separate arguments.
                    viewModel.viewModelScope.launch(
                        block = SyncRequest(
                            viewModel,
                            routerId,
                            defaultName,
                            credentials,
                            usageType,
                            portNumber,
                            username,
                            hostname,
                            effectiveTls,
                            password,
                            null
                        )
                    )
                }
                // Only the form state is cleared here, because this mode has no step counter.
                formState.value = null
            }
        }
    }
}
