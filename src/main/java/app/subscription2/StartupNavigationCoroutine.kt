/*
 * Resets the telegram repository, clears stored routers, then opens the subscription screen for
 * kind 0 or the about screen for any other kind.
 */
package app.subscription2

import androidx.navigation.NavController
import app.navigation.Routes
import app.settings2.RouterStore
import com.galnemex.mikrotik.GalnemexApplication

private class StartupNavigationCoroutine(
    private val kind: Int,
    private val application: GalnemexApplication,
    private val repository: RouterStore,
    private val navController: NavController,
) {
    suspend fun run() {
            application.container.telegramRepository.reset()
            repository.clearRouters()
            if (kind == 0) {
                val route = Routes.buildRoute(1, "subscription")
                // NavigationAction kinds 0 and 6 both pop the whole graph inclusively with
                // launchSingleTop, so Back cannot return to earlier screens.
                navController.navigate(route, NavigationAction(navController, 0))
            } else {
                val route = Routes.buildRoute(1, "about")
                navController.navigate(route, NavigationAction(navController, 6))
            }
    }
}
