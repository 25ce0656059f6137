/*
 * Checks the stored access token with the auth API, refreshes it once when it has expired, and
 * turns each outcome into a verdict while keeping the local stores in step. refreshAuth is the
 * entry point: it verifies the token, saves the user on success through verifyToken, and sends an
 * expired token through handleToken before verifying again. Error codes go to handleError, or to
 * resolveState, whose answer depends only on whether credentials are still stored. checkReinstall
 * compares the package's first-install time with a saved marker and wipes both stores when the two
 * differ.
 */
package app.auth

import android.app.Application
import android.content.Context
import android.provider.Settings
import app.errors.toErrorKind
import app.settings2.CloudCredentialStore
import app.settings2.RouterStore
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.withContext

class CredentialVerifier(
    val application: Application,
    val api: AuthApiClient2,
    val localStore: RouterStore,
    val dataStore: CloudCredentialStore
) {

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val lock = Any()
    var job: Job? = null

    /**
     * CONFLATED keeps only the latest sent value, and receiveAsFlow hands each value to a single
     * collector.
     */
    val tokenChannel = Channel<String>(Channel.CONFLATED)
    val tokenFlow = tokenChannel.receiveAsFlow()

    /**
     * Returns ANDROID_ID when it is usable; otherwise it returns a random UUID kept in private
     * preferences, so later calls get the same id until app data is cleared.
     */
    fun getDeviceId(): String {
        val androidId = Settings.Secure.getString(
            application.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        // This value is shared by many devices, so it cannot identify one
        if (!androidId.isNullOrBlank() && androidId != "9774d56d682e549c") return androidId

        val prefs = application.getSharedPreferences("_device_id_store", Context.MODE_PRIVATE)
        val stored = prefs.getString("id", null)
        if (stored != null) return stored

        val generated = UUID.randomUUID().toString()
        prefs.edit().putString("id", generated).apply()
        return generated
    }

    /**
     * The verdict depends only on whether the store reports a successful save, so a failed save
     * gives AuthFailure even after the server accepted the token; premiumTier is null when the
     * user has no entitlement.
     */
    suspend fun verifyToken(
        token: String,
        result: VerifySuccess
    ): AuthVerdict {
        val user = result.user

        val persisted = localStore.saveRouterAuth(
            token = token,
            userId = user.userId,
            name = user.name,
            phone = user.phone,
            isPremium = user.isPremium,
            premiumExpire = user.expirationDate,
            role = user.role,
            premiumTier = user.entitlement?.tier
        )

        return if (persisted) AuthSuccess else AuthFailure
    }

    suspend fun checkReinstall(): Boolean {
        // Any failure while reading package info leaves currentInstallTime at 0, which the checks
        // below treat as unknown.
        val packageInfo = try {
            application.packageManager.getPackageInfo(application.packageName, 0)
        } catch (_: Throwable) {
            null
        }

        val currentInstallTime = packageInfo?.firstInstallTime ?: 0L
        val prefs = application.getSharedPreferences("_app_install_marker", Context.MODE_PRIVATE)
        val storedInstallTime = prefs.getLong("first_install_time", -1L)

        // For example, stored -1 on a first run gives INITIALIZE, stored 1000 and current 1000
        // give KEEP, and stored 1000 with current 2000 means the marker came from an earlier
        // install, so the stores are cleared.
        val reinstallState = when {
            storedInstallTime < 0L || currentInstallTime <= 0L -> RouterInfo.INITIALIZE
            storedInstallTime == currentInstallTime -> RouterInfo.KEEP
            else -> RouterInfo.CLEAR_RESTORED_AUTH
        }

        when (reinstallState) {
            RouterInfo.INITIALIZE -> {
                // An unknown install time is not recorded, so the marker stays at -1 and the next
                // call tries to initialize again.
                if (currentInstallTime > 0L) {
                    prefs.edit()
                        .putLong("first_install_time", currentInstallTime)
                        .putBoolean("initialized", true)
                        .apply()
                }
            }
            RouterInfo.KEEP -> Unit
            RouterInfo.CLEAR_RESTORED_AUTH -> {
                localStore.clearRouters()
                dataStore.clear()
                prefs.edit()
                    .putLong("first_install_time", currentInstallTime)
                    .putBoolean("initialized", true)
                    .apply()
                // Returns false straight away, because the credentials were just cleared.
                return false
            }
        }

        return hasCredentials()
    }

    /**
     * Needs a non-blank token plus at least one non-blank id, name or phone; token "abc" with only
     * a phone stored gives true, while a blank token gives false whatever else is stored.
     */
    suspend fun hasCredentials(): Boolean {
        val token = localStore.accessToken.first()
        val userId = localStore.userId.first()
        val userName = localStore.userDisplayName.first()
        val userPhone = localStore.userPhone.first()

        return !token.isNullOrBlank() &&
                listOf(userId, userName, userPhone).any { !it.isNullOrBlank() }
    }

    /**
     * The ordinal of the mapped error kind picks the branch. Ordinal 0 clears the session, and
     * ordinals 1 to 3 report their verdict only when invalidateSession returns true, otherwise
     * AuthFailure. Ordinals 4 and 5 leave the store untouched.
     */
    suspend fun handleError(
        error: VerifyError,
        deviceId: String
    ): AuthVerdict {
        // Branches follow the declaration order of the error kinds
        return when (error.code.toErrorKind().ordinal) {
            0 -> {
                localStore.clearSessionForToken(deviceId)
                AuthFailure
            }
            1 -> if (localStore.invalidateSession(deviceId, null)) AuthLocked else AuthFailure
            2 -> if (localStore.invalidateSession(deviceId, null)) AuthRestricted else AuthFailure
            3 -> if (localStore.invalidateSession(deviceId, null)) AuthSignedOut else AuthFailure
            4 -> AuthNoCredentials
            5 -> AuthRejected
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Used when the server's answer cannot be acted on: credentials that are still stored give
     * AuthFailure, and none give AuthNoCredentials.
     */
    suspend fun resolveState(): AuthVerdict {
        return if (hasCredentials()) AuthFailure else AuthNoCredentials
    }

    suspend fun handleToken(token: String): RefreshResult {
        val storedToken = localStore.accessToken.first()
        // Only the token that is currently stored may trigger a refresh, so a caller holding an
        // outdated token gets RefreshFailed.
        if (token.isBlank() || token != storedToken) return RefreshFailed

        val refreshToken = localStore.refreshToken.first()
        if (refreshToken.isNullOrBlank()) return RefreshFailed
        if (storedToken.isNullOrBlank()) return RefreshSignedOut

        val response = withContext(Dispatchers.IO) { api.refresh(refreshToken) }
        return when (response) {
            is RefreshSuccess -> {
                // The new pair is written only if the stored tokens still equal the ones read
                // above, so a sign-out or refresh made in the meantime is not overwritten; a false
                // result becomes RefreshFailed.
                val replaced = localStore.saveTokenIfMatchesCurrent(
                    storedToken,
                    refreshToken,
                    response.accessToken,
                    response.refreshToken
                )
                if (replaced) Refreshed(response.accessToken) else RefreshFailed
            }
            is RefreshError -> {
                // Branches follow the declaration order of the error kinds
                when (response.code.toErrorKind().ordinal) {
                    0 -> {
                        localStore.clearSessionForToken(storedToken)
                        RefreshFailed
                    }
                    1 -> if (localStore.invalidateSession(storedToken, refreshToken)) RefreshLocked else RefreshFailed
                    2 -> if (localStore.invalidateSession(storedToken, refreshToken)) RefreshRestricted else RefreshFailed
                    3 -> if (localStore.invalidateSession(storedToken, refreshToken)) RefreshSignedOut else RefreshFailed
                    // These kinds fail the refresh without changing the store.
                    4, 5 -> RefreshFailed
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }

    /**
     * A blank stored token returns AuthSignedOut without any network call.
     */
    suspend fun refreshAuth(): AuthVerdict {
        val token = localStore.accessToken.first()
        if (token.isNullOrBlank()) return AuthSignedOut

        return try {
            val deviceId = getDeviceId()
            when (val result = api.verify(token, deviceId)) {
                is VerifySuccess -> verifyToken(token, result)
                is VerifyError -> when {
                    // Each call refreshes and retries at most once; a network error on the retry
                    // falls back to resolveState.
                    result.code == "TOKEN_EXPIRED" -> {
                        when (val refreshed = handleToken(token)) {
                            is Refreshed -> {
                                when (val retry = api.verify(refreshed.token, deviceId)) {
                                    is VerifySuccess -> verifyToken(refreshed.token, retry)
                                    is VerifyError ->
                                        if (retry.code == "NETWORK_ERROR") resolveState()
                                        else handleError(retry, refreshed.token)
                                }
                            }
                            RefreshFailed -> resolveState()
                            RefreshLocked -> AuthLocked
                            RefreshRestricted -> AuthRestricted
                            RefreshSignedOut -> AuthSignedOut
                        }
                    }
                    result.code == "NETWORK_ERROR" -> resolveState()
                    else -> handleError(result, token)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            resolveState()
        }
    }
}
