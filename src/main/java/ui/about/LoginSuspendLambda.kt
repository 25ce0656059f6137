/*
 * Writes a result into a shared Compose state: first SubscriptionJourneyStates, then either a
 * session-expired Attention or the value MapUtils.fetchState returns.
 */
package ui.about

import androidx.compose.runtime.MutableState
import com.galnemex.mikrotik.GalnemexApplication
import app.ui.common.AccountHubState
import app.ui.common.Attention
import app.ui.common.SubscriptionJourneyStates
import app.settings2.RouterStore
import util.MapUtils

private class LoginSuspendLambda(
    private val application: GalnemexApplication,
    private val repository: RouterStore,
    private val resultState: MutableState<Any?>,
) {
    suspend operator fun invoke(mainError: String?, otpError: String?) {
        // Observers of resultState see this value until a branch below replaces it.
        resultState.value = SubscriptionJourneyStates
        // A null, empty or whitespace-only mainError skips fetchState, and otpError goes unused.
        if (mainError.isNullOrBlank()) {
            resultState.value =
                Attention(AccountHubState.SessionExpired)
        } else {
            // The device identity is read on each call, not kept from construction.
            resultState.value = MapUtils.fetchState(
                application.container.apiClient,
                repository,
                mainError,
                otpError,
                application.container.deviceIdentity.get(),
            )
        }
    }
}
