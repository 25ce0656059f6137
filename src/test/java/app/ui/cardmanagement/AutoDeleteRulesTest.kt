/*
 * Tests the pure rules behind card cleanup without a router. AutoDeleteScript turns the options
 * into a RouterOS script that also records them, and parseConfig reads them back.
 * CardCleanupCommands picks the expired cards from RouterOS 6 and 7 User Manager rows, chooses
 * which ids one deletion batch takes and normalises a scheduler start time.
 */
package app.ui.cardmanagement

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules of card cleanup: the auto-delete script, which cards count as expired, what is deleted. */
class AutoDeleteRulesTest {

    /**
     * Starts from all eleven options off and switches on only the listed steps, so a test names
     * just the steps it wants. This relies on with() covering every AutoDeleteStep.
     */
    private fun options(vararg on: AutoDeleteStep): CardManagementAutoDeleteOptions =
        AutoDeleteStep.entries.fold(CardManagementAutoDeleteOptions(false, false, false, false, false, false, false, false, false, false, false)) { acc, step ->
            acc.with(step, step in on)
        }

    /**
     * Lists the eleven flags in a fixed order, so two option sets compare with a single
     * assertEquals.
     */
    private fun flags(o: CardManagementAutoDeleteOptions) = listOf(
        o.stopHotspotServers, o.stopPppoeServers, o.deleteExpiredUsers, o.closeUserManagerSessions,
        o.removeUserManagerSessions, o.removeUserManagerLogs, o.rebuildDatabase, o.rebuildDatabaseLogs,
        o.reenableHotspotServers, o.reenablePppoeServers, o.rebootAfterCompletion,
    )

    @Test
    fun scriptRunsOnlyTheChosenStepsAndReadsBackTheSameOptions() {
        val chosen = options(AutoDeleteStep.STOP_HOTSPOT_SERVERS, AutoDeleteStep.DELETE_EXPIRED_USERS, AutoDeleteStep.REBUILD_DATABASE, AutoDeleteStep.REENABLE_HOTSPOT_SERVERS)
        val script = AutoDeleteScript.buildScript(chosen)

        assertTrue(script.contains("/ip hotspot disable"))
        assertTrue(script.contains("/tool user-manager user remove"))
        // The trailing newline makes this match the plain rebuild command and not the rebuild-log
        // one.
        assertTrue(script.contains("/tool user-manager database rebuild\n"))
        assertTrue(script.contains("/ip hotspot enable"))
        assertFalse(script.contains("pppoe-server server disable"))
        assertFalse(script.contains("/system reboot"))
        assertFalse(script.contains("rebuild-log"))
        // The servers are stopped before the users are removed and restarted after the rebuild.
        assertTrue(script.indexOf("/ip hotspot disable") < script.indexOf("/tool user-manager user remove"))
        assertTrue(script.indexOf("/tool user-manager database rebuild") < script.indexOf("/ip hotspot enable"))

        // Round trip: the script carries its own settings, and parsing it gives back exactly the
        // chosen flags.
        assertEquals(flags(chosen), flags(AutoDeleteScript.parseConfig(script)))
    }

    @Test
    fun missingConfigFallsBackToDefaults() {
        // Blank text holds no markers, so every option takes its default value.
        val blank = AutoDeleteScript.parseConfig("  ")
        assertTrue(blank.deleteExpiredUsers)
        assertFalse(blank.stopHotspotServers)
        assertFalse(blank.rebootAfterCompletion)

        // A marker with trailing text does not count, so the key's own default applies.
        val odd = AutoDeleteScript.parseConfig("# CFG reboot_after_completion=yes please\n# CFG stop_pppoe_servers=no")
        assertFalse(odd.rebootAfterCompletion)
        // The second line is a well-formed marker, so its no applies.
        assertFalse(odd.stopPppoeServers)
        assertTrue(odd.stopHotspotServers)
    }

    @Test
    fun expiredCardsFollowTheRouterScriptRule() {
        // Used: no actual profile and uptime above zero.
        val used = mapOf(".id" to "*1", "customer" to "admin", "actual-profile" to "", "uptime-used" to "1h2m")
        // No uptime but a download above zero also counts, under its own customer.
        val downloaded = mapOf(".id" to "*2", "customer" to "shop", "download-used" to "2048")
        val active = mapOf(".id" to "*3", "customer" to "admin", "actual-profile" to "1day", "uptime-used" to "3h")
        // Zero uptime and zero download mean the card was never used, so it is kept.
        val unused = mapOf(".id" to "*4", "customer" to "admin", "uptime-used" to "0s", "download-used" to "0")
        assertTrue(CardCleanupCommands.isExpiredV6(used))
        assertTrue(CardCleanupCommands.isExpiredV6(downloaded))
        assertFalse(CardCleanupCommands.isExpiredV6(active))
        assertFalse(CardCleanupCommands.isExpiredV6(unused))
        // Expired ids are grouped by customer: *1 under admin and *2 under shop.
        assertEquals(mapOf("admin" to listOf("*1"), "shop" to listOf("*2")), CardCleanupCommands.expiredV6(listOf(used, downloaded, active, unused)))

        val users = listOf(
            mapOf(".id" to "*a", "name" to "1001"),
            mapOf(".id" to "*b", "name" to "1002"),
            mapOf(".id" to "*c", "name" to "1003"),
            mapOf(".id" to "*d", "name" to "1004"),
        )
        // Profile rows link to users by name. 1003 has two used rows, and 1002's running-active
        // row keeps it live.
        val profiles = listOf(
            mapOf("user" to "1001", "profile" to "1day", "state" to "used"),
            mapOf("user" to "1002", "profile" to "1day", "state" to "running-active"),
            mapOf("user" to "1003", "profile" to "1week", "state" to "used"),
            mapOf("user" to "1003", "profile" to "1month", "state" to "used"),
        )
        // 1002 still runs and 1004 never had a profile, so neither is expired; 1003 counts under
        // its last profile.
        assertEquals(mapOf("1day" to listOf("*a"), "1month" to listOf("*c")), CardCleanupCommands.expiredV7(users, profiles))
    }

    @Test
    fun deletionTakesTheChosenProfileUpToTheBatchSize() {
        val expired = mapOf("a" to listOf("1", "2", "3"), "b" to listOf("4", "5"))
        // With no profile chosen, ids are taken across profiles in map order until the batch of 4
        // is full: all three from a, then 4 from b.
        assertEquals(listOf("1", "2", "3", "4"), CardCleanupCommands.idsToDelete(expired, null, 4))
        assertEquals(listOf("4", "5"), CardCleanupCommands.idsToDelete(expired, "b", 1000))
        // An unknown profile and a batch size of zero both give an empty list.
        assertEquals(emptyList<String>(), CardCleanupCommands.idsToDelete(expired, "c", 1000))
        assertEquals(emptyList<String>(), CardCleanupCommands.idsToDelete(expired, null, 0))
    }

    @Test
    fun startTimesAreNormalisedOrRejected() {
        // Hours and minutes are zero-padded and zero seconds are added, so 3:5 becomes 03:05:00.
        assertEquals("03:05:00", CardCleanupCommands.normalizeStartTime("3:5"))
        assertEquals("23:59:59", CardCleanupCommands.normalizeStartTime(" 23:59:59 "))
        // 24 is past the last hour, a lone number has no minutes and letters are not digits, so
        // each of these gives null.
        assertNull(CardCleanupCommands.normalizeStartTime("24:00"))
        assertNull(CardCleanupCommands.normalizeStartTime("7"))
        assertNull(CardCleanupCommands.normalizeStartTime("ab:cd"))
    }
}
