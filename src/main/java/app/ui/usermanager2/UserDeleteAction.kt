/*
 * Performs one delete request against the router for a chosen id and writes the outcome into the
 * shared view model state. Invoking it picks session closing or limitation removal from the mode.
 * Each path calls the repository with two candidate command paths. On success it posts a toast and
 * reloads the matching section; on failure one mapper turns each exception kind into a state
 * change.
 */
package app.ui.usermanager2

import app.mikrotik.api.ApiException
import app.network2.ProfileInUseException
import app.network2.ServiceStateException
import app.network2.StateFailureException
import com.galnemex.mikrotik.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class UserDeleteAction(
    private val viewModel: UserManagerViewModel,
    private val targetId: String,
    private val mode: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Mode 0 closes an active session; any other mode removes a limitation.
        when (mode) {
            0 -> deleteSession()
            else -> deleteLimitation()
        }
    }

    private suspend fun deleteSession() {
        runCatching {
            viewModel.repo.tryPathsWithParams(
                arrayOf("/user-manager/session/remove", "/user-manager/session/close"),
                mapOf(".id" to targetId),
            )
        }.onSuccess {
            update { state ->
                state.copy(toastMessage = viewModel.context.getString(R.string.um_session_closed))
            }
            // Refetching the sessions section after the toast makes the list reflect the removal.
            viewModel.loadSection({ viewModel.fetchSessions() }, "sessions")
        }.onFailure { failure ->
            reportFailure(failure)
        }
    }

    private suspend fun deleteLimitation() {
        // The dialog target is cleared before the request, so the dialog closes whatever the
        // outcome.
        update { state -> state.copy(deleteLimitationTarget = null) }
        runCatching {
            viewModel.repo.tryPathsWithParams(
                arrayOf("/user-manager/limitation/remove", "/user-manager/profile/limitation/remove"),
                mapOf(".id" to targetId),
            )
        }.onSuccess {
            update { state ->
                state.copy(toastMessage = viewModel.context.getString(R.string.usermanager_deleted_toast))
            }
            viewModel.loadSection({ viewModel.fetchLimitations() }, "limitations")
        }.onFailure { failure ->
            reportFailure(failure)
        }
    }

    private fun reportFailure(failure: Throwable) {
        // Cancellation is rethrown rather than reported, so a cancelled coroutine stops instead of
        // showing an error message.
        if (failure is CancellationException) throw failure
        when (failure) {
            is ProfileInUseException -> {
                // The message names the profile and how many entries still use it.
                val message = viewModel.context.getString(
                    R.string.um_profile_in_use_error,
                    failure.profileId,
                    failure.usageCount,
                )
                update { state -> state.copy(error = message) }
            }
            is ServiceStateException -> {
                update { state ->
                    state.copy(error = viewModel.context.getString(R.string.um_delete_target_changed))
                }
            }
            is StateFailureException -> {
                update { state ->
                    state.copy(error = viewModel.context.getString(R.string.um_delete_readback_failed))
                }
            }
            is ApiException -> {
                // An API error means the router session ended; the inline error is cleared so the
                // same failure is not shown twice.
                update { state -> state.copy(sessionExpired = true, error = null) }
            }
            else -> {
                // Falls back to a generic localized message when the exception carries none.
                val message = failure.message ?: viewModel.context.getString(R.string.error_occurred)
                update { state -> state.copy(error = message) }
            }
        }
    }

    /**
     * All state changes go through the view model's state flow update, which applies the transform
     * atomically.
     */
    private inline fun update(transform: (UiState) -> UiState) {
        viewModel.state.update(transform)
    }
}
