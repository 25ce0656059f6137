package app.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.subscription2.SubscriptionScreen
import com.galnemex.mikrotik.GalnemexApplication

/**
 * Body of the "subscription" route inside the workspace shell: the subscription screen over the
 * saved account of the application's container, padded by the shell.
 */
class SubscriptionRouteContent(
    private val navController: NavController,
    private val application: GalnemexApplication,
    private val factory: AppViewModelFactory,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(padding: PaddingValues) {
        SubscriptionScreen(navController, application.container.routerStore, factory, padding, true)
    }
}
