/*
 * Redirect-only destination for the older statistics routes. It draws nothing, and when it first
 * enters composition it navigates to usage_reports, removing its own route from the back stack.
 */
package app.navigation

import app.compose.helpers.ComposableBridge

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

/**
 * The "statistics" and "statistics_v7" routes (kind 0): like classic_templates and
 * revenue_dashboard, an older entry point that opens its successor, the usage reports, in its
 * place.
 */
class StatisticsScreenLambda(
    private val kind: Int,
    private val route: String,
    private val navController: NavController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /** Function4's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3, p4)
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Keyed on Unit, so the redirect runs once when this destination enters composition.
        LaunchedEffect(Unit) {
            // Popping route inclusively removes this redirect entry, so Back from usage reports
            // does not land here and trigger the redirect again. launchSingleTop avoids stacking a
            // second usage_reports when one is already on top.
            navController.navigate("usage_reports") {
                popUpTo(route) { inclusive = true }
                launchSingleTop = true
            }
        }
    }
}
