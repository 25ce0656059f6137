/*
 * Ties each alert kind to the key that settings and the log store and to its channel id. fromKey
 * turns a stored key back into a category with an exact, case-sensitive match.
 * DEFAULT_NOTIFICATION_CATEGORIES is the key set a router uses while none are saved for it.
 */
package app.notification

/**
 * The kinds of alerts the app posts. key is what settings and the notification log store (quiet
 * hours exceptions, per-router categories, NotificationEntry.category); channelId is the channel
 * GalnemexApplication creates for it.
 */
enum class NotificationCategory(val key: String, val channelId: String) {
    ROUTER_CONNECTIVITY("router_connectivity", "router_status_channel"),
    SUBSCRIPTIONS("subscriptions", "subscription_monitor_channel"),
    HEALTH("health", "router_health_channel"),
    SECURITY("security", "router_security_channel"),
    INTERFACE("interface", "router_interface_channel"),
    /**
     * Router connectivity and subscription alerts are not part of the default set.
     */
    ROGUE_DHCP("rogue_dhcp", "rogue_dhcp_channel");

    companion object {
        /** The category stored under key, or null for an unknown key. */
        fun fromKey(key: String?): NotificationCategory? = entries.firstOrNull { it.key == key }

        /** The categories a router's monitoring checks while none are stored for it. */
        val DEFAULT_NOTIFICATION_CATEGORIES: Set<String> = setOf(HEALTH.key, SECURITY.key, INTERFACE.key, ROGUE_DHCP.key)
    }
}
