/*
 * Builds DeepReport objects from hand-made CollectedSection rows and checks buildProfile and
 * analyzeSessionQueues. The section helper sets the key, the status and the rows, and report wraps
 * the sections with a fixed scope and time, so each assertion varies only the sections it passes.
 * The profile ignores a failed resource read, and the queue trace needs a session-queues section
 * whose status is SUCCESS. Blockers name each relation that could not be proven.
 */
package diagnostics

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Rules of the deep report: the capability profile and the session/queue trace. */
class DeepReportTest {

    private val scope = JourneyScope("router-1", AccessMethod.DIRECT, Backend2.PPP, "local", 0, 0, 1_000L)

    /**
     * Every section gets the same extra arguments, so only key, status and rows differ between
     * calls.
     */
    private fun section(key: String, vararg rows: Map<String, String>, status: ApiErrorKind = ApiErrorKind.SUCCESS) =
        CollectedSection(key, status, rows.toList(), emptyList(), null, 1_000L, "ALL")

    private fun report(vararg sections: CollectedSection) =
        DeepReport(scope, 1_000L, emptyList(), sections.toList(), sections.size)

    @Test
    fun profileReadsOnlySuccessfulSections() {
        val packages = section("packages", mapOf("name" to "user-manager", "disabled" to "false", "version" to "7.12.1"))
        // Here 7.12 gives BASE_MODES while 7.11 gives LEGACY_MODES, so the change lies between
        // them. 7.12 does not yet give bridge interface lists, which 7.17 does. The enabled
        // user-manager package supplies the version 7.12.1.
        val v712 = report(section("resource", mapOf("version" to "7.12 (stable)", "board-name" to "hAP")), packages).buildProfile()
        assertEquals("BASE_MODES", v712.ethernetModeVocabulary)
        assertEquals(true, v712.hardwareObserved)
        assertEquals(false, v712.bridgeInterfaceLists)
        assertEquals(RouterVersion(7, 12, 1), v712.localUserManagerVersion)
        assertEquals(ApiErrorKind.SUCCESS, v712.permissionsBySection["resource"])
        // 7.11 and any other major fall back to the legacy vocabulary; 7.17 supports bridge lists.
        assertEquals("LEGACY_MODES", report(section("resource", mapOf("version" to "7.11"))).buildProfile().ethernetModeVocabulary)
        assertEquals("LEGACY_MODES", report(section("resource", mapOf("version" to "8.1"))).buildProfile().ethernetModeVocabulary)
        assertEquals(true, report(section("resource", mapOf("version" to "7.17"))).buildProfile().bridgeInterfaceLists)
        // A failed resource read gives an unknown profile, not values guessed from its rows.
        val failed = report(section("resource", mapOf("version" to "7.15", "board-name" to "hAP"), status = ApiErrorKind.FAILED)).buildProfile()
        assertNull(failed.version)
        assertEquals("UNKNOWN", failed.ethernetModeVocabulary)
        assertEquals(false, failed.hardwareObserved)
        assertEquals(false, failed.packageInventoryAvailable)
        // Two enabled user-manager packages leave its version unknown.
        val twice = section("packages", mapOf("name" to "user-manager", "disabled" to "false", "version" to "7.12"), mapOf("name" to "user-manager", "disabled" to "false", "version" to "7.13"))
        assertNull(report(twice).buildProfile().localUserManagerVersion)
    }

    @Test
    fun sessionQueuesResolveOnlyProvenRelations() {
        val active = section("ppp-active", mapOf("address" to "10.0.0.2", "radius" to "true"))
        val types = section("queue-types", mapOf("name" to "pcq-up", "kind" to "pcq", "pcq-classifier" to "src-address", "pcq-rate" to "2M"), mapOf("name" to "pcq-down", "kind" to "pcq", "pcq-classifier" to "dst-address"))
        // The queue targets the session's address as a /32, is dynamic and enabled, and names
        // pcq-up and default as its queue types. default is not listed in queue-types.
        val queue = mapOf("target" to "10.0.0.2/32", "dynamic" to "true", "disabled" to "false", "max-limit" to "5M/10M", "parent" to "none", "queue" to "pcq-up/default")
        // Without a successful session-queues read there is no trace.
        assertNull(report(active).analyzeSessionQueues())
        assertNull(report(active, section("session-queues", queue, status = ApiErrorKind.PARTIAL)).analyzeSessionQueues())
        // One proven relation; the unknown "default" type is reported.
        val trace = report(active, types, section("session-queues", queue)).analyzeSessionQueues()!!
        assertEquals(setOf("QUEUE_TYPE"), trace.blockers)
        // The summary counts sessions by their radius flag, here one RADIUS session.
        assertTrue(trace.summary.contains("RADIUS: 1"))
        // A PCQ type without a rate, a missing named parent and an unreadable limit are each reported once.
        val broken = queue + mapOf("queue" to "pcq-down/pcq-down", "parent" to "uplink", "max-limit" to "fast")
        // pcq-down has no pcq-rate, uplink is not a known parent, and fast is not a readable
        // limit, so each gives one blocker.
        assertEquals(setOf("APPLIED_LIMIT", "PARENT", "PCQ_PARAMETERS"), report(active, types, section("session-queues", broken)).analyzeSessionQueues()!!.blockers)
        // An address shared by two sessions never resolves, nor does a queue whose dynamic flag was not read.
        val shared = section("hotspot-active", mapOf("address" to "10.0.0.2", "radius" to "false"))
        // With the same address in a PPP session and a hotspot session, the queue cannot be tied
        // to either of them.
        assertEquals(setOf("SESSION_QUEUE_RELATION"), report(active, shared, types, section("session-queues", queue)).analyzeSessionQueues()!!.blockers)
        // Removing the dynamic key, rather than setting it to false, is what leaves the flag
        // unread.
        assertEquals(setOf("SESSION_QUEUE_RELATION"), report(active, types, section("session-queues", queue - "dynamic")).analyzeSessionQueues()!!.blockers)
    }
}
