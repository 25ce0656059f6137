package ui.registration

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthApiClient2
import app.auth.CredentialVerifier
import app.auth.RouterSyncManager
import app.coroutine2.VpnApiClient
import app.settings2.CloudCredentialStore
import app.settings2.CredentialStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LoginViewModel(
    application: Application,
    private val authClient: AuthApiClient2,
    private val credentialStore: CredentialStore,
    private val verifier: CredentialVerifier,
    vpnServerApi: VpnApiClient,
    cloudCredentialStore: CloudCredentialStore,
    private val meSyncManager: RouterSyncManager,
) : AndroidViewModel(application) {
    /**
     * Starts in loading; checkExistingLogin runs at construction and may replace it before any UI
     * reads the state.
     */
    val loginState =
        MutableStateFlow<AuthState>(
            LoadingResult.instance,
        )
    /**
     * Read-only view for the UI; only the view model and the countdown write to loginState.
     */
    val readonlyLoginState: StateFlow<AuthState> = loginState.asStateFlow()

    init {
        viewModelScope.launch { checkExistingLogin(this@LoginViewModel) }
    }

    fun resetState() {
        // Also stops a running rate-limit countdown, since that loop exits once the state is no
        // longer rate-limited.
        loginState.value = LoadingResult.instance
    }
}
