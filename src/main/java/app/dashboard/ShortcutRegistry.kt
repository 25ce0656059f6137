/*
 * Defines the catalogue of screens that can be pinned to dashboard slots, and pure functions over
 * a router's slot list. The list of definitions is built on first read. availableFor filters it by
 * what the router's capabilities may support, and resolveRoute in ShortcutRoutes.kt builds on that
 * filter. assign returns a new slot list with one route placed, and slotsOrDefault swaps in the
 * defaults for an empty stored list. None of these functions changes the list it is given.
 */
package app.dashboard

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.AppIcons
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.RouterCapability
import com.galnemex.mikrotik.data.model.RouterOsCapabilities

/**
 * One screen that can be pinned to a dashboard shortcut slot. A shortcut tied to a capability is
 * offered only while the router may support it.
 */
data class ShortcutDefinition(
    val route: String,
    @param:StringRes val titleResId: Int,
    val icon: ImageVector,
    val capability: RouterCapability? = null,
)

/**
 * The screens the dashboard can pin, and the rules of the shortcut slots. Each router keeps its own
 * slot list (MapPreferencesWriter, keyed by router id); a null entry is an empty slot.
 */
object ShortcutRegistry {

    /** Slots a router starts with before the user pins anything. */
    val DEFAULT_SHORTCUTS: List<String?> =
        listOf("hotspot_card_generator", "card_management", "network_tools", "firewall", "backup", null)

    /**
     * Built once, on first access, which is when the AppIcons calls run. Entries that share a
     * title, such as card_generator and card_generator_v7, differ only in capability; resolveRoute
     * relies on that shared titleResId to swap one for the other.
     */
    val definitions: List<ShortcutDefinition> by lazy {
        // This order is the order availableFor returns, and resolveRoute picks the first available
        // same-title entry in it.
        listOf(
            ShortcutDefinition("hotspot_card_generator", R.string.w5_generate_hotspot, AppIcons.hotspotIcon()),
            ShortcutDefinition("card_generator", R.string.usermanager_card_generator_title, AppIcons.cardGenerator(), RouterCapability.LEGACY_USER_MANAGER),
            ShortcutDefinition("card_generator_v7", R.string.usermanager_card_generator_title, AppIcons.cardGenerator(), RouterCapability.MODERN_USER_MANAGER),
            ShortcutDefinition("card_management", R.string.user_manager_title, AppIcons.management(), RouterCapability.LEGACY_USER_MANAGER),
            ShortcutDefinition("card_management_v7", R.string.user_manager_title, AppIcons.management(), RouterCapability.MODERN_USER_MANAGER),
            ShortcutDefinition("template_gallery", R.string.w5_templates, AppIcons.templates()),
            ShortcutDefinition("pdf_archive", R.string.w5_archive, AppIcons.archive()),
            ShortcutDefinition("usage_reports", R.string.w5_reports, AppIcons.reports()),
            ShortcutDefinition("customer_management", R.string.accounting_title, AppIcons.management()),
            ShortcutDefinition("network_diagnosis", R.string.w3_diagnose, AppIcons.diagnose()),
            ShortcutDefinition("network_ping", R.string.ping_title, AppIcons.pingIcon()),
            ShortcutDefinition("network_tools", R.string.nav_network_tools, AppIcons.router()),
            ShortcutDefinition("dns_settings", R.string.dns_screen_title, AppIcons.dnsIcon()),
            ShortcutDefinition("access_points", R.string.w5_devices, AppIcons.accessPointsIcon()),
            ShortcutDefinition("network_tree", R.string.w5_map, AppIcons.networkMap()),
            ShortcutDefinition("neighbors", R.string.neighbors_title, AppIcons.router()),
            ShortcutDefinition("remote_access_hub", R.string.remote_hub_title, AppIcons.remoteAccess),
            ShortcutDefinition("multi_router_dashboard", R.string.w5_routers, AppIcons.router()),
            ShortcutDefinition("firewall", R.string.nav_firewall, AppIcons.firewall()),
            ShortcutDefinition("queues", R.string.nav_queues, AppIcons.queues()),
            ShortcutDefinition("vlan_management", R.string.vlan_title, AppIcons.vlan()),
            ShortcutDefinition("backup", R.string.nav_backup, AppIcons.backupIcon()),
            ShortcutDefinition("files", R.string.nav_files, AppIcons.Storage),
            ShortcutDefinition("logs", R.string.nav_logs, AppIcons.logs()),
            ShortcutDefinition("extra_settings", R.string.nav_extra_settings, AppIcons.settings(), RouterCapability.LEGACY_EXTRA_SETTINGS),
            ShortcutDefinition("extra_settings_v7", R.string.nav_extra_settings, AppIcons.settings(), RouterCapability.MODERN_EXTRA_SETTINGS),
            ShortcutDefinition("automation_center", R.string.nav_automation, AppIcons.automation()),
            ShortcutDefinition("routeros_upgrade", R.string.upgrade_title, AppIcons.firmware(), RouterCapability.ROUTER_OS_V7_UPGRADE),
        )
    }

    /**
     * Reads the same lazily built list, so each read returns the same instance.
     */
    val all: List<ShortcutDefinition> get() = definitions

    /** The definitions the router may support; an unknown version keeps every entry. */
    fun availableFor(capabilities: RouterOsCapabilities): ArrayList<ShortcutDefinition> =
        definitions.filterTo(ArrayList()) { it.capability == null || capabilities.isPotentiallySupported(it.capability) }

    /**
     * Puts route into slot index, or empties it for a null route. A route pinned elsewhere moves,
     * so no route sits in two slots; an index past the end grows the list with empty slots.
     */
    fun assign(slots: List<String?>, index: Int, route: String?): List<String?> {
        // A negative index fails with IllegalArgumentException naming the index; an index past the
        // end is allowed.
        require(index >= 0) { "slot index $index" }
        // Earlier copies are cleared first, so pinning a route moves it: slots [a, b, null] with
        // index 2 and route a give [null, b, a]. A null route clears nothing else, so several
        // empty slots can coexist.
        val updated = slots.map { if (route != null && it == route) null else it }.toMutableList()
        // Grows until the index exists: slots of size 3 with index 5 gain three nulls and reach
        // size 6.
        while (updated.size <= index) updated.add(null)
        // Pinning a route into the slot that already holds it leaves the list as it was, because
        // the map above cleared it only for this line to set it again.
        updated[index] = route
        // A new list built by map, so the caller's slots are not changed.
        return updated
    }

    /** The stored slots of a router, or the default slots when it has none yet. */
    fun slotsOrDefault(stored: List<String?>): List<String?> =
        if (stored.isEmpty()) DEFAULT_SHORTCUTS else stored
}
