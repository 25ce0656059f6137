package app.subscription2

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import app.navigation.NavBlock
import ui.main.WorkspaceActionItem

// Kinds 0 and 3-6 configure the options of a navigate() call; the others navigate themselves.
internal class NavigationAction(
    private val navController: NavController,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // Clears the whole back stack, graph root included, so Back cannot return to earlier
            // screens. Single-top stops the destination being stacked twice.
            0 -> with(value as NavOptionsBuilder) {
                popUpTo(navController.graph.id) { inclusive = true }
                launchSingleTop = true
            }
            // Kinds 2 and else navigate without popping, so the current screen stays on the
            // back stack.
            // Kind 1 leaves the splash for its route and pops "splash" (NavBlock 10).
            1 -> {
                val targetRoute = value as String
                navController.navigate(targetRoute, NavBlock(10) as NavOptionsBuilder.() -> Unit)
            }
            2 -> navController.navigate("dashboard") { launchSingleTop = true }
            3 -> with(value as NavOptionsBuilder) {
                popUpTo(navController.graph.id) { inclusive = true }
                launchSingleTop = true
            }
            4 -> with(value as NavOptionsBuilder) {
                popUpTo(navController.graph.id) { inclusive = true }
                launchSingleTop = true
            }
            5 -> with(value as NavOptionsBuilder) {
                popUpTo(navController.graph.id) { inclusive = true }
                launchSingleTop = true
            }
            6 -> with(value as NavOptionsBuilder) {
                popUpTo(navController.graph.id) { inclusive = true }
                launchSingleTop = true
            }
            else -> {
                // Any kind not listed expects a WorkspaceActionItem. Any other value throws
                // ClassCastException.
                val item = value as WorkspaceActionItem
                navController.navigate(item.target) { launchSingleTop = true }
            }
        }
    }
}
