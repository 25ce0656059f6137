/*
 * Tests ShortcutRegistry: assign edits a list of route slots without disturbing other positions,
 * slotsOrDefault supplies DEFAULT_SHORTCUTS for a router with none stored, and availableFor
 * filters definitions by the router's resolved RouterOsCapabilities.
 */
package app.dashboard

import com.galnemex.mikrotik.data.model.RouterOsCapabilities
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The dashboard's shortcut slots: which screens can be pinned and how a slot changes. */
class ShortcutRegistryTest {

    @Test
    fun assigningASlotMovesTheRouteAndKeepsPositions() {
        val slots = listOf("firewall", null, "backup")
        // A route already pinned elsewhere moves: it never sits in two slots.
        assertEquals(listOf(null, "firewall", "backup"), ShortcutRegistry.assign(slots, 1, "firewall"))
        // A null route empties the slot and keeps the others in place.
        assertEquals(listOf("firewall", null, null), ShortcutRegistry.assign(slots, 2, null))
        // A slot past the end grows the list with empty slots.
        assertEquals(listOf("firewall", null, "backup", null, "logs"), ShortcutRegistry.assign(slots, 4, "logs"))
        // A router without stored slots gets the default ones; stored slots are kept as they are.
        assertEquals(ShortcutRegistry.DEFAULT_SHORTCUTS, ShortcutRegistry.slotsOrDefault(emptyList()))
        // A list holding only an empty slot is still stored slots, so it is kept rather than
        // replaced.
        assertEquals(listOf<String?>(null), ShortcutRegistry.slotsOrDefault(listOf(null)))
    }

    @Test
    fun shortcutsFollowTheRoutersCapabilities() {
        val routes = ShortcutRegistry.definitions.map { it.route }
        // Compares the list size with the set size, so a duplicate route fails with this message.
        assertEquals("every route is offered once", routes.size, routes.toSet().size)
        assertTrue(ShortcutRegistry.DEFAULT_SHORTCUTS.filterNotNull().all { it in routes })

        // Version 6.49.10 with the flag true offers the old card generator but neither v7 screen.
        val v6 = ShortcutRegistry.availableFor(RouterOsCapabilities.resolve("6.49.10", true)).map { it.route }
        assertTrue("card_generator" in v6)
        assertFalse("card_generator_v7" in v6)
        assertFalse("extra_settings_v7" in v6)

        // Without the User Manager package neither generation's card screens are offered.
        val v7NoPackage = ShortcutRegistry.availableFor(RouterOsCapabilities.resolve("7.14.2", false)).map { it.route }
        assertFalse("card_generator_v7" in v7NoPackage)
        assertFalse("card_management" in v7NoPackage)
        assertTrue("extra_settings_v7" in v7NoPackage)

        // An unknown version keeps everything, so nothing is hidden before the router answered.
        assertEquals(routes, ShortcutRegistry.availableFor(RouterOsCapabilities.resolve(null, null)).map { it.route })
    }
}
