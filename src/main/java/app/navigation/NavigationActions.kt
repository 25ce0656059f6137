/*
 * Maps an integer mode to one navigation step on the held controller: navigate to a named route,
 * pop the back stack, or hand the controller to CoroutineUtils.navigateBack. Several modes share
 * the same action. Most modes return Unit. Mode 11 instead returns a NavInflater built from the
 * controller's context and navigator provider. Modes outside 0..28 fall back to the
 * Clipboard.buildRoute(null) route with single-top.
 */
package app.navigation

import androidx.navigation.NavHostController
import androidx.navigation.NavInflater
import app.routes.Clipboard
import androidx.navigation.NavController
import ui.accesspoints.CoroutineUtils

class NavigationActions(private val navController: NavController, private val mode: Int) : () -> Any {
    override fun invoke(): Any {
        when (mode) {
            0 -> navController.navigate("privacy_policy")
            1 -> navController.navigate("terms_of_service")
            2 -> navController.popBackStack()
            3 -> navController.popBackStack()
            4 -> navController.navigate("network_tree")
            // launchSingleTop stops a second copy of this destination from being pushed when it is
            // already on top of the back stack.
            5 -> navController.navigate(Clipboard.buildRoute(null)) { launchSingleTop = true }
            6 -> navController.navigate("access_points")
            7 -> navController.popBackStack()
            // Pops login and everything above it, so pressing back on the new screen cannot return
            // to login; single-top also avoids a duplicate entry.
            8 -> navController.navigate(Clipboard.buildRoute(null)) { popUpTo("login") { inclusive = true }; launchSingleTop = true }
            9 -> CoroutineUtils.navigateBack(navController)
            // NavController's own back-callback update (library code; the app never builds this
            // mode, and the library runs its own).
            10 -> Unit
            // The only mode whose result is not Unit: the caller gets an inflater for building
            // navigation graphs from this controller.
            11 -> return NavInflater(navController.context, navController.navigatorProvider)
            12 -> CoroutineUtils.navigateBack(navController)
            13 -> navController.navigate("subscription")
            14 -> navController.navigate("subscription")
            15 -> navController.navigate("subscription")
            16 -> navController.navigate("app_settings")
            17 -> navController.navigate("account_security")
            18 -> navController.navigate("user_guide")
            19 -> navController.navigate("privacy_policy")
            20 -> navController.navigate("terms_of_service")
            21 -> CoroutineUtils.navigateBack(navController)
            22 -> CoroutineUtils.navigateBack(navController)
            23 -> CoroutineUtils.navigateBack(navController)
            24 -> CoroutineUtils.navigateBack(navController)
            25 -> navController.popBackStack()
            26 -> CoroutineUtils.navigateBack(navController)
            27 -> CoroutineUtils.navigateBack(navController)
            28 -> CoroutineUtils.navigateBack(navController)
            else -> navController.navigate(Clipboard.buildRoute(null)) { launchSingleTop = true }
        }
        // Every mode except 11 ends here, so the caller receives Unit.
        return Unit
    }
}
