/*
 * Lays out the app's five top-level workspace destinations, either as a side navigation rail or as
 * a bottom bar, around the screen content. It also routes taps on those items to the
 * NavController. The screen shape comes from the current route, orientation and font scale. In
 * landscape on a top-level route it builds a Row holding a NavigationRail and the content, then
 * returns early. Every other case goes through a Scaffold whose bottom bar animates in only on
 * top-level routes. That bar is a scrollable tab row at large font scales and a rounded
 * NavigationBar otherwise. handleRouteSelection decides between popping back to a destination and
 * navigating to it.
 */
package ui.main

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.routes.ScreenGroups
import app.theme.AppShapes
import app.theme.extColors
import com.galnemex.mikrotik.R
import androidx.navigation.NavController

/**
 * Silences the warnings raised by the `as Set<String>` casts on the ScreenGroups.screensFor
 * results below.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun PremiumWorkspaceShell(
    navController: NavController,
    currentRoute: String,
    content: @Composable (PaddingValues) -> Unit
) {
    // remember has no keys, so the list is built once per composition instance. Labels stay as
    // resource ids and are resolved through stringResource at draw time, so locale changes still
    // show.
    val destinations = remember {
        listOf(
            WorkspaceDestination(
                route = "dashboard",
                labelRes = R.string.nav_tab_home,
                icon = AppIcons.Dashboard(),
                selectedRoutes = ScreenGroups.screensFor("dashboard") as Set<String>
            ),
            WorkspaceDestination(
                route = "cards_workspace",
                labelRes = R.string.w5_cards,
                icon = AppIcons.Cards(),
                selectedRoutes = ScreenGroups.screensFor("cards_workspace") as Set<String>
            ),
            WorkspaceDestination(
                route = "subscribers",
                labelRes = R.string.workspace_nav_subscribers,
                icon = AppIcons.Users(),
                selectedRoutes = ScreenGroups.screensFor("subscribers") as Set<String>
            ),
            WorkspaceDestination(
                route = "network_workspace",
                labelRes = R.string.w5_network,
                icon = AppIcons.Network(),
                selectedRoutes = ScreenGroups.screensFor("network_workspace") as Set<String>
            ),
            WorkspaceDestination(
                route = "about",
                labelRes = R.string.workspace_nav_account,
                icon = AppIcons.Account(),
                selectedRoutes = ScreenGroups.screensFor("about") as Set<String>
            )
        )
    }
    val ext = MaterialTheme.extColors
    val configuration = LocalConfiguration.current
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    val fontScale = LocalDensity.current.fontScale
    // At 1.5× or more the shell switches to layouts with more room for text: a wider rail with
    // two-line labels, or a scrollable tab row instead of the fixed bar.
    val isLargeFontScale = fontScale >= 1.5f
    // Only an exact match of the route before any query counts as top-level. For example,
    // "cards_workspace?x=1" becomes "cards_workspace" and matches. A sub-screen listed only in a
    // destination's selectedRoutes does not match, so the navigation chrome hides there.
    val isTopLevel = destinations.any { currentRoute.substringBefore('?') == it.route }

    // Landscape sub-screens skip this branch and use the Scaffold below, where the bottom bar is
    // hidden because isTopLevel is false.
    if (isLandscape && isTopLevel) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Large font scales widen the rail from 96dp to 160dp so the two-line labels fit.
            NavigationRail(
                modifier = Modifier
                    .width(if (isLargeFontScale) 160.dp else 96.dp)
                    .border(
                        width = 1.dp,
                        color = ext.surfaceHighest,
                        shape = AppShapes.extraLarge
                    ),
                containerColor = MaterialTheme.colorScheme.surface
            ) {
                destinations.forEach { destination ->
                    NavigationRailItem(
                        selected = destination.matchesRoute(currentRoute),
                        onClick = { handleRouteSelection(currentRoute, navController, destination) },
                        icon = { Icon(destination.icon, contentDescription = null) },
                        label = {
                            Text(
                                stringResource(destination.labelRes),
                                maxLines = if (isLargeFontScale) 2 else 1
                            )
                        }
                    )
                }
            }
            Surface(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxSize(),
                color = MaterialTheme.colorScheme.background,
                contentColor = MaterialTheme.colorScheme.onBackground
            ) {
                // No Scaffold wraps this layout, so there are no insets to pass and the content
                // receives zero padding.
                content(PaddingValues(0.dp))
            }
        }
        // Returning here keeps the Scaffold below from also being composed on the same pass.
        return
    }

    // The Scaffold's innerPadding includes the bottom bar's height, so content laid out with it
    // stays clear of the bar while the bar is visible.
    Scaffold(
        bottomBar = {
            AnimatedVisibility(
                visible = isTopLevel,
                enter = expandVertically(animationSpec = tween(300), expandFrom = Alignment.Bottom),
                exit = shrinkVertically(animationSpec = tween(250), shrinkTowards = Alignment.Bottom)
            ) {
                Column(
                    modifier = Modifier.background(MaterialTheme.colorScheme.background),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    HorizontalDivider(
                        color = ext.surfaceHighest
                    )
                    if (isLargeFontScale) {
                        // indexOfFirst gives -1 when no destination claims the route, and the
                        // fallback to 0 keeps selectedTabIndex in range.
                        val selectedIndex = destinations.indexOfFirst { it.matchesRoute(currentRoute) }
                        ScrollableTabRow(
                            selectedTabIndex = if (selectedIndex >= 0) selectedIndex else 0,
                            containerColor = MaterialTheme.colorScheme.surface,
                            edgePadding = 12.dp,
                            divider = {},
                            tabs = {
                                destinations.forEach { destination ->
                                    Tab(
                                        selected = destination.matchesRoute(currentRoute),
                                        onClick = { handleRouteSelection(currentRoute, navController, destination) },
                                        text = { Text(stringResource(destination.labelRes)) },
                                        icon = { Icon(destination.icon, contentDescription = null) }
                                    )
                                }
                            }
                        )
                    } else {
                        // The rounded, slightly translucent surface is drawn by the clip,
                        // background and border modifiers. The container is transparent and tonal
                        // elevation is zero so the bar itself paints nothing over it. Landscape
                        // caps the height at 56dp, trims the vertical padding, and shows labels
                        // only for the selected item.
                        NavigationBar(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 12.dp, vertical = if (isLandscape) 2.dp else 10.dp)
                                .then(if (isLandscape) Modifier.height(56.dp) else Modifier)
                                .clip(AppShapes.extraLarge)
                                .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.96f))
                                .border(
                                    width = 1.dp,
                                    color = ext.surfaceHighest,
                                    shape = AppShapes.extraLarge
                                ),
                            containerColor = Color.Transparent,
                            tonalElevation = 0.dp
                        ) {
                            destinations.forEach { destination ->
                                NavigationBarItem(
                                    selected = destination.matchesRoute(currentRoute),
                                    onClick = { handleRouteSelection(currentRoute, navController, destination) },
                                    icon = { Icon(destination.icon, contentDescription = null) },
                                    label = { Text(stringResource(destination.labelRes)) },
                                    alwaysShowLabel = !isLandscape
                                )
                            }
                        }
                    }
                }
            }
        },
        containerColor = MaterialTheme.colorScheme.background,
        content = { innerPadding ->
            content(innerPadding)
        }
    )
}

/**
 * A tap has three outcomes. A destination that owns the current route but is not on its own root
 * route pops back to that root. A destination that does not own the current route is navigated to.
 * Tapping the destination whose root is already showing does nothing.
 */
fun handleRouteSelection(
    currentRoute: String,
    navController: NavController,
    destination: WorkspaceDestination
) {
    val isSelected = destination.matchesRoute(currentRoute)
    val targetRoute = destination.route
    // The query is stripped here, the same way matchesRoute strips it, so "dashboard?ref=1" counts
    // as already being on "dashboard".
    val isAlreadyOnTarget = currentRoute.substringBefore('?') == targetRoute

    if (isSelected && !isAlreadyOnTarget) {
        // With inclusive false, the pop stops at the destination's root entry and keeps it on
        // screen. The call returns false when that route is not on the back stack, for example
        // when a sub-screen was reached without passing through the root.
        val navigatedToStartDestination = navController.popBackStack(targetRoute, false)
        if (!navigatedToStartDestination) {
            // launchSingleTop stops a second copy of the root being stacked if it is already on
            // top.
            navController.navigate(targetRoute) { launchSingleTop = true }
        }
    } else if (!isSelected) {
        // Switching to a different workspace asks Navigation to restore any saved state for the
        // target, and launchSingleTop avoids duplicating it at the top of the stack.
        navController.navigate(targetRoute) {
            launchSingleTop = true
            restoreState = true
        }
    }
}
