package ui.registration

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.auth.ErrorState
import app.auth.Success
import app.validation.validateRegistration
import com.galnemex.mikrotik.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import androidx.lifecycle.AndroidViewModel
import app.auth.AuthApiClient2
import app.auth.CredentialVerifier
import app.auth.RouterSyncManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.settings2.RouterStore

class AccountLoginViewModel(
    application: Application,
    internal val authClient: AuthApiClient2,
    internal val verifier: CredentialVerifier,
    private val credentialStore: RouterStore,
    internal val meSyncManager: RouterSyncManager
) : AndroidViewModel(application) {

    /**
     * Starts in IdleState (the empty form) until a registration step writes a new value.
     */
    private val mutableState = MutableStateFlow<AuthState>(IdleState.INSTANCE)
    /**
     * This is a read-only view. Only this class can assign mutableState.
     */
    val state: StateFlow<AuthState> = mutableState.asStateFlow()

    /**
     * Registers the account with the full phone number (dial code and digits): the form is checked
     * first, then the session is stored and the routers are synced; the state ends in
     * CompletedState or in Error with the message to show.
     */
    fun register(name: String, phone: String, password: String, confirmPassword: String) {
        val check = validateRegistration(name, phone, password, confirmPassword)
        if (!check.isValid) {
            val messageRes = check.nameErrorRes ?: check.phoneErrorRes ?: check.passwordErrorRes ?: check.confirmPasswordErrorRes
            mutableState.value = Error(getApplication<Application>().getString(messageRes ?: R.string.shared_ui_2))
            return
        }
        if (mutableState.value is DefaultRoute) return
        mutableState.value = DefaultRoute.INSTANCE
        viewModelScope.launch {
            val result = runCatching { authClient.register(name.trim(), phone, password, verifier.getDeviceId()) }
            mutableState.value = result.fold(
                onSuccess = { registered ->
                    when (registered) {
                        is Success -> {
                            storeAccountSession(credentialStore, registered)
                            withTimeoutOrNull(8000L) { runCatching { meSyncManager.sync() } }
                            CompletedState.INSTANCE
                        }
                        is ErrorState -> Error(registered.message)
                    }
                },
                onFailure = { Error(it.message ?: getApplication<Application>().getString(R.string.shared_ui_2)) },
            )
        }
    }

    fun clearError() {
        if (mutableState.value is Error) mutableState.value = IdleState.INSTANCE
    }
}
