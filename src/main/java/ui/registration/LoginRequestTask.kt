/*
 * Runs one step of the login flow, chosen by a case number, against the shared
 * LoginStatusViewModel and writes results into its mutableState. Case 0 checks for a reinstall and
 * hands off to SubscriptionCheckCoroutine or to case 3, each in a new coroutine on the view
 * model's scope. Case 3 does the device login and maps the outcome to a state. Cases 1 and 2
 * perform one router sync and are what SubscriptionCheckCoroutine runs under its 8-second timeout.
 */
package ui.registration

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.auth.DeviceLoginCall
import app.auth.ErrorState
import app.auth.Success
import app.dashboard.BulkActionCoroutine
import com.galnemex.mikrotik.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginRequestTask(private val caseId: Int, private val viewModel: LoginStatusViewModel) {

    // caseId selects which step runs; cases 1 and 2 return the sync result.
    suspend fun run(): Any? {
        // Any caseId outside 0 to 2, including negative values, falls through to the device login
        // step.
        return when (caseId) {
            0 -> runCase0()
            1 -> runCase1()
            2 -> runCase2()
            else -> runCase3()
        }
    }

    private suspend fun runCase0() {
        if (viewModel.verifier.checkReinstall()) {
            viewModel.mutableState.value = DefaultRoute
            // Launching instead of calling directly lets runCase0 return at once; the follow-up
            // step runs in viewModelScope and is cancelled with the view model.
            viewModel.viewModelScope.launch { SubscriptionCheckCoroutine(0, viewModel).run() }
        } else {
            viewModel.viewModelScope.launch { LoginRequestTask(3, viewModel).run() }
        }
    }

    private suspend fun runCase1() = viewModel.meSyncManager.runSyncOnce()

    private suspend fun runCase2() = viewModel.meSyncManager.runSyncOnce()

    private suspend fun runCase3() {
        viewModel.mutableState.value = DefaultRoute
        val deviceId = viewModel.verifier.getDeviceId()
        // The login call is moved to the IO dispatcher; DefaultRoute is already set, so the state
        // stays there until the result is mapped below.
        val result = withContext(Dispatchers.IO) {
            DeviceLoginCall(deviceId, viewModel.authClient).run()
        }
        when (result) {
            is Success -> {
                viewModel.viewModelScope.launch {
                    BulkActionCoroutine(viewModel, result, 6).run()
                }
            }
            is ErrorState -> {
                // Example: code "SUBSCRIPTION_EXPIRED" gives Expired with the localized expiry
                // text; an unrecognized code gives LoadingResult.
                val newState: AuthState = when (result.code) {
                    "SUBSCRIPTION_EXPIRED" -> {
                        val message = viewModel.getApplication<Application>()
                            .getString(R.string.account_login_expired_message)
                        Expired(message)
                    }
                    "ACCOUNT_DISABLED" -> {
                        val message = viewModel.getApplication<Application>()
                            .getString(R.string.account_login_disabled_message)
                        Disabled(message)
                    }
                    else -> LoadingResult
                }
                viewModel.mutableState.value = newState
            }
        }
    }
}
