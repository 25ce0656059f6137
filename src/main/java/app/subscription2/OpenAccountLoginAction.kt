/*
 * Wraps a StartupNavigationCoroutine launch as a no-argument callback, so it can be passed
 * wherever a () -> Unit handler is expected.
 */
package app.subscription2

import androidx.navigation.NavController
import com.galnemex.mikrotik.GalnemexApplication
import com.galnemex.mikrotik.data.datastore.CredentialStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OpenAccountLoginAction(private val variant: Int, private val scope: CoroutineScope, private val application: GalnemexApplication, private val credentialStore: CredentialStore, private val navController: NavController) : () -> Unit {
    override fun invoke() {
        // variants 0 and 1 come from the subscription screen, the others from the account hub
        scope.launch(block = StartupNavigationCoroutine(application = application, credentialStore = credentialStore, navController = navController, variant = if (variant != 0 && variant != 1) 1 else 0))
    }
}
