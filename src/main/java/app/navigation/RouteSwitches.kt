/*
 * Decides whether a route belongs to any navigation section's list of screens.
 */
package app.navigation

import app.routes.ScreenGroups

/**
 * Whether [route] (its query dropped) is one of the screens of the app's sections
 * (ScreenGroups.screensFor), a section's own route included.
 */
fun isRouteEnabled(route: String): Boolean {
    // The query is stripped first, so "a?b=1" is checked as "a".
    val name = route.substringBefore('?')
    return ScreenGroups.navSections.any { name in ScreenGroups.screensFor(it) }
}
