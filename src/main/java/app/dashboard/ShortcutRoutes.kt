/*
 * Maps a stored shortcut route to one this router can open, using ShortcutRegistry's definitions
 * and availableFor.
 */
package app.dashboard

import com.galnemex.mikrotik.data.model.RouterOsCapabilities

/**
 * The route a shortcut opens on this router: the route itself when the router may support it,
 * otherwise the supported screen of the same title (the other RouterOS generation's twin), or null.
 */
fun resolveRoute(route: String, capabilities: RouterOsCapabilities): String? {
    // An unknown route gives null.
    val definition = ShortcutRegistry.definitions.firstOrNull { it.route == route } ?: return null
    val available = ShortcutRegistry.availableFor(capabilities)
    if (definition in available) return route
    // For example, card_management on a router that supports only MODERN_USER_MANAGER resolves to
    // card_management_v7, which has the same title; null if nothing matches.
    return available.firstOrNull { it.titleResId == definition.titleResId }?.route
}
