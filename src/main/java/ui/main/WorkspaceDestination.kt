/*
 * Describes a top-level destination, which counts as selected for any route in selectedRoutes once
 * the query is stripped.
 */
package ui.main

import androidx.compose.ui.graphics.vector.ImageVector

data class WorkspaceDestination(
    val route: String,
    val labelRes: Int,
    val icon: ImageVector,
    val selectedRoutes: Set<String>
) {
    fun matchesRoute(route: String): Boolean =
        selectedRoutes.contains(route.substringBefore('?'))
}
