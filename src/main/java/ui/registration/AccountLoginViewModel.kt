package ui.registration

import android.app.Application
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
     * Starts in SyncRequest until a login step writes a new value.
     */
    private val mutableState = MutableStateFlow<AuthState>(SyncRequest)
    /**
     * This is a read-only view. Only this class can assign mutableState.
     */
    val state: StateFlow<AuthState> = mutableState.asStateFlow()
}
