/*
 * Lays out the workspace rail's destinations as a vertically scrollable column that takes the
 * height left over in the parent column. Each item derives its selected state from the current
 * route and scrolls itself into view when it becomes selected. Clicks go to handleRouteSelection
 * along with the current route.
 */
package ui.main

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.NavigationRailItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.theme.ThemeColors

/**
 * NavigationRailContent2 displays the scrollable list of navigation rail items.
 *
 * @param items The list of destinations to display in the rail.
 * @param route The current route of the navigation host.
 * @param compact Selects the taller (112dp) item height instead of 80dp.
 * @param theme The theme colors providing the accent color of selected items.
 * @param navController The navigation controller.
 */
@Composable
fun ColumnScope.NavigationRailContent2(
    items: List<WorkspaceDestination>,
    route: String?,
    compact: Boolean,
    theme: ThemeColors,
    navController: NavController
) {
    // weight(1f) claims the parent ColumnScope's remaining space, so the scroll region has a
    // bounded height and verticalScroll scrolls instead of growing the column.
    Column(
        modifier = Modifier
            .weight(1f)
            .fillMaxHeight()
            .verticalScroll(rememberScrollState())
    ) {
        items.forEach { item ->
            val selected = item.matchesRoute(route.orEmpty())
            // Remembered by its position in the loop, so reordering items would hand each
            // requester to a different item.
            val bringIntoViewRequester = remember { BringIntoViewRequester() }

            // Keyed on selected, so the effect reruns only when selection flips. When it turns
            // true, the rail scrolls just far enough to reveal that item, for example after
            // navigating from another screen.
            LaunchedEffect(selected) {
                if (selected) bringIntoViewRequester.bringIntoView()
            }

            // The click lambda is remembered against route, controller and item. It is rebuilt
            // whenever any of them changes, so the handler never sees a stale route.
            NavigationRailItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = if (compact) 112.dp else 80.dp)
                    .bringIntoViewRequester(bringIntoViewRequester),
                selected = selected,
                onClick = remember(route, navController, item) {
                    { handleRouteSelection(route.orEmpty(), navController, item) }
                },
                icon = { Icon(item.icon, contentDescription = null) },
                label = { Text(stringResource(item.labelRes), textAlign = TextAlign.Center) },
                alwaysShowLabel = true,
                colors = NavigationRailItemDefaults.colors(
                    indicatorColor = theme.accentPrimary30.copy(alpha = 0.14f),
                    selectedIconColor = theme.accentPrimary30,
                    selectedTextColor = theme.accentPrimary30,
                    unselectedIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    unselectedTextColor = MaterialTheme.colorScheme.onSurfaceVariant
                )
            )
        }
    }
}
