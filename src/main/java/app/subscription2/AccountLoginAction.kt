/*
 * Runs the account login and writes its outcome into the shared sessionState; it suspends, so it
 * must be invoked from a coroutine.
 */
package app.subscription2

import androidx.compose.runtime.MutableState
import app.account.MapUtils
import app.ui.common.AccountHubState
import app.ui.common.Attention
import app.ui.common.InvoiceState
import app.ui.common.SubscriptionJourneyStates
import com.galnemex.mikrotik.GalnemexApplication
import com.galnemex.mikrotik.data.datastore.CredentialStore

class AccountLoginAction(private val expireIfMissing: Boolean, private val application: GalnemexApplication, private val credentialStore: CredentialStore, private val sessionState: MutableState<InvoiceState?>) {
    suspend operator fun invoke(sessionToken: String?, password: String?) {
        // With no usable token nothing is sent: a null, empty or whitespace-only token gives
        // SessionExpired attention when expireIfMissing is set, and null otherwise.
        sessionState.value = if (sessionToken.isNullOrBlank()) {
            if (expireIfMissing) Attention(AccountHubState.SessionExpired) else null
        } else {
            // show the in-progress state while the login runs
            sessionState.value = SubscriptionJourneyStates
            // The value login returns becomes the final sessionState, overwriting the interim
            // value set just above.
            MapUtils.login(application.container.accountApi, credentialStore, sessionToken, password, application.container.deviceInfo.deviceId())
        }
    }
}
