/*
 * Padding-taking route body that the workspace shell fills. It passes the shell's padding, the
 * container's router store and the shared view-model factory to SubscriptionScreen.
 */
package app.navigation

import app.compose.helpers.ComposableBridge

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
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(padding: PaddingValues) {
        // application.container is read on each composition, so the screen gets whatever
        // routerStore the container holds at that moment; the trailing true is a fixed argument of
        // SubscriptionScreen.
        SubscriptionScreen(navController, application.container.routerStore, factory, padding, true)
    }
}
