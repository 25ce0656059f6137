package app.navigation

import androidx.navigation.NavHostController
import androidx.navigation.NavInflater
import app.routes.Clipboard
import app.ui.common.NavOptionsLambda
import ui.accesspoints.CoroutineUtils

/**
 * One navigation action per mode. Every branch except 11 returns Unit.
 */
class NavigationActions(private val navController: NavHostController, private val mode: Int) : () -> Any {
    override fun invoke(): Any {
        when (mode) {
            0 -> navController.navigate("privacy_policy")
            1 -> navController.navigate("terms_of_service")
            2 -> navController.popBackStack()
            3 -> navController.popBackStack()
            4 -> navController.navigate("network_tree")
            5 -> navController.navigate(Clipboard.buildRoute(null), MappingLambda(24))
            6 -> navController.navigate("access_points")
            7 -> navController.popBackStack()
            8 -> navController.navigate(Clipboard.buildRoute(null), MappingLambda(28))
            9 -> CoroutineUtils.navigateBack(navController)
            // Back callback is enabled only while more than one non-graph entry is on the back stack
            10 -> navController.updateOnBackPressedCallbackEnabled()
            // Mode 11 builds and returns an inflater for this controller's context and navigators
            // instead of navigating.
            11 -> return NavInflater(navController.context, navController.navigatorProvider)
            12 -> CoroutineUtils.navigateBack(navController)
            13 -> navController.navigate("subscription", o1.j0_2(17))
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
            else -> navController.navigate(Clipboard.buildRoute(null), NavOptionsLambda(24))
        }
        return Unit
    }
}
