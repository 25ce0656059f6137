/*
 * Turns the verifier's account status into the final AuthState on the shared view model. Case 0
 * reads the status; any other case runs a router sync through LoginRequestTask, allowing it at
 * most 8 seconds, and then sets CompletedState whatever the sync's outcome.
 */
package ui.registration

import android.app.Application
import auth.DisabledStatus
import auth.ExpiredStatus
import auth.FailedStatus
import auth.ActiveStatus
import auth.InvalidStatus
import auth.NeedsSyncStatus
import auth.NotFoundStatus
import auth.PendingStatus
import com.galnemex.mikrotik.R
import kotlinx.coroutines.withTimeout

class SubscriptionCheckCoroutine(private val caseId: Int, private val viewModel: LoginStatusViewModel) {

    suspend fun run() {
        when (caseId) {
            0 -> runFirst()
            else -> runSecond()
        }
    }

    private suspend fun runFirst() {
        val status = viewModel.verifier.checkStatus()
        // NeedsSyncStatus first shows IdleState and runs a sync; ActiveStatus goes directly to
        // CompletedState.
        val newState: AuthState = when (status) {
            NeedsSyncStatus, ActiveStatus -> {
                if (status == NeedsSyncStatus) {
                    viewModel.mutableState.value = IdleState
                    // The sync result is ignored; a failure or timeout still ends in CompletedState.
                    runCatching {
                        withTimeout(8000L) { LoginRequestTask(1, viewModel).run() }
                    }
                }
                CompletedState
            }
            ExpiredStatus -> Expired(
                viewModel.getApplication<Application>().getString(R.string.account_login_expired_message)
            )
            DisabledStatus -> Disabled(
                viewModel.getApplication<Application>().getString(R.string.account_login_disabled_message)
            )
            PendingStatus -> Pending
            // These three statuses share LoadingResult, the same state LoginRequestTask uses for
            // unrecognized error codes.
            NotFoundStatus, InvalidStatus, FailedStatus -> LoadingResult
        }
        viewModel.mutableState.value = newState
    }

    private suspend fun runSecond() {
        // runCatching also catches the timeout exception thrown after 8000 ms, so a slow or
        // failing sync still reaches CompletedState.
        runCatching {
            withTimeout(8000L) { LoginRequestTask(2, viewModel).run() }
        }
        viewModel.mutableState.value = CompletedState
    }
}
