package ui.registration

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthApiClient2
import app.auth.CredentialVerifier
import app.auth.ErrorState
import app.auth.RouterSyncManager
import app.auth.Success
import app.coroutine2.VpnApiClient
import app.settings2.CloudCredentialStore
import app.settings2.RouterStore
import com.galnemex.mikrotik.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class LoginViewModel(
    application: Application,
    internal val authClient: AuthApiClient2,
    private val credentialStore: RouterStore,
    internal val verifier: CredentialVerifier,
    vpnServerApi: VpnApiClient,
    cloudCredentialStore: CloudCredentialStore,
    internal val meSyncManager: RouterSyncManager,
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

    private var countdown: Job? = null

    init {
        viewModelScope.launch { checkExistingLogin(this@LoginViewModel) }
    }

    fun resetState() {
        // Also stops a running rate-limit countdown, since that loop exits once the state is no
        // longer rate-limited.
        loginState.value = LoadingResult.instance
    }

    /**
     * Signs in with the full phone number (dial code and digits) and the password: the session is
     * stored, the account's routers are synced, and the state ends in CompletedState.
     */
    fun handleSendOtp(country: Country, phoneState: MutableState<String>, passwordState: MutableState<String>) {
        val phone = country.dialCode + phoneState.value.filter(Char::isDigit).trimStart('0')
        val password = passwordState.value
        val missing = validateSignIn(phoneState.value, password)
        if (missing != null) {
            loginState.value = Error(getApplication<Application>().getString(missing))
            return
        }
        if (loginState.value is DefaultRoute || loginState.value is RateLimitedResult) return
        loginState.value = DefaultRoute.INSTANCE
        viewModelScope.launch {
            val result = runCatching { authClient.login(phone, password, verifier.getDeviceId()) }
            loginState.value = result.fold(
                onSuccess = { signInResult(it) },
                onFailure = { Error(it.message ?: getApplication<Application>().getString(R.string.account_login_3)) },
            )
        }
    }

    private suspend fun signInResult(result: app.auth.LoginResult): AuthState = when (result) {
        is Success -> {
            storeAccountSession(credentialStore, result)
            loginState.value = DefaultRoute.INSTANCE
            // The sync result is ignored; a failure or timeout still ends signed in.
            withTimeoutOrNull(8000L) { runCatching { meSyncManager.sync() } }
            CompletedState.INSTANCE
        }
        is ErrorState -> errorState(result)
    }

    private fun errorState(result: ErrorState): AuthState {
        val app = getApplication<Application>()
        return when (result.code) {
            "SUBSCRIPTION_EXPIRED" -> Expired(app.getString(R.string.account_login_expired_message))
            "ACCOUNT_DISABLED" -> Disabled(app.getString(R.string.account_login_disabled_message))
            "ACCOUNT_PENDING" -> Pending
            "USER_NOT_FOUND", "ACCOUNT_NOT_FOUND" -> Error(app.getString(R.string.login_error_account_not_found))
            "RATE_LIMITED", "TOO_MANY_ATTEMPTS" -> {
                val seconds = Regex("(\\d+)").find(result.message)?.value?.toIntOrNull() ?: 60
                startCountdown(seconds)
                RateLimitedResult(seconds)
            }
            else -> Error(result.message.ifBlank { app.getString(R.string.account_login_3) })
        }
    }

    /** Counts a lockout down once a second; the form comes back when it reaches zero. */
    private fun startCountdown(seconds: Int) {
        countdown?.cancel()
        countdown = viewModelScope.launch {
            var left = seconds
            while (left > 0) {
                delay(1000L)
                left--
                if (loginState.value !is RateLimitedResult) return@launch
                loginState.value = if (left > 0) RateLimitedResult(left) else IdleState.INSTANCE
            }
        }
    }
}

/**
 * The sign-in form's own check before anything is sent: a phone number of at least 7 digits and a
 * password. Returns the message to show, or null when the form can be sent.
 */
fun validateSignIn(phone: String, password: String): Int? {
    val digits = phone.count(Char::isDigit)
    return when {
        phone.isBlank() || password.isBlank() -> R.string.account_login_all_fields_required
        digits < 7 -> R.string.firebase_phone_error
        else -> null
    }
}

/**
 * Decides the screen for a device that may already be signed in: a reinstall wipes restored
 * credentials; stored credentials go to the account status check, otherwise the form is shown.
 */
internal suspend fun checkExistingLogin(viewModel: LoginViewModel) {
    val signedIn = runCatching { viewModel.verifier.checkReinstall() }.getOrDefault(false)
    viewModel.loginState.value = if (signedIn) {
        when (runCatching { viewModel.verifier.refreshAuth() }.getOrNull()) {
            app.auth.AuthSuccess -> CompletedState.INSTANCE
            app.auth.AuthLocked -> Expired(viewModel.getApplication<Application>().getString(R.string.account_login_expired_message))
            app.auth.AuthRestricted -> Disabled(viewModel.getApplication<Application>().getString(R.string.account_login_disabled_message))
            else -> IdleState.INSTANCE
        }
    } else {
        IdleState.INSTANCE
    }
}

/** The sign-in response kept on the device: the tokens, then the user's profile and plan. */
internal suspend fun storeAccountSession(credentialStore: RouterStore, result: Success) {
    val user = result.user
    val tier = user.entitlement?.tier ?: if (user.isPremium) "pro" else "free"
    credentialStore.saveSession(
        accessToken = result.token,
        refreshToken = result.refreshToken,
        userId = result.userId,
        email = "",
        displayName = user.name,
        emailVerified = false,
        subscriptionPlan = tier,
        subscriptionStatus = user.status ?: "active",
        subscriptionExpiresAt = user.expirationDate,
    )
    credentialStore.saveRouterAuth(
        token = result.token,
        userId = user.userId,
        name = user.name,
        phone = user.phone,
        isPremium = user.isPremium,
        premiumExpire = user.expirationDate,
        role = user.role,
        premiumTier = user.entitlement?.tier,
    )
}
