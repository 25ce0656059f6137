/*
 * Connects SchedulerManager to a StandInRouter whose user and password are set in its data and
 * which starts with one script, app_export, with an empty comment, and an empty scheduler table.
 * One test checks that refused input and a refused overwrite leave the router untouched; the other
 * checks a full install, a reinstall over it, and the rollback when the scheduler step is trapped.
 * applySchedule takes a recipe, a value placed in the script, a start time and an interval.
 */
package app.network2

import app.mikrotik.api.RouterOsApiSession
import com.galnemex.mikrotik.data.model.MikroTikCredentials
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.router.StandInRouter

/**
 * Installing a library recipe (script and scheduler) with SchedulerManager.applySchedule against
 * the stand-in router: Recipe's input rules, the ownership check, the install itself and its
 * rollback.
 */
class SchedulerManagerTest {

    /**
     * The extra text is spliced in after the tables object, so it must begin with a comma to keep
     * the JSON valid; it is used to add traps.
     */
    private fun standIn(extra: String = "") = StandInRouter(
        """
        {
          "user": "admin", "password": "secret",
          "tables": {
            "/system/script": [ {"name": "app_export", "source": ":log info mine", "comment": ""} ],
            "/system/scheduler": []
          }
          $extra
        }
        """
    ).start()

    /**
     * Each call opens a new session with the router's credentials and wraps it in a new manager.
     */
    private suspend fun manager(router: StandInRouter): SchedulerManager {
        val session = RouterOsApiSession()
        session.connect(MikroTikCredentials(host = "127.0.0.1", port = router.port, username = "admin", password = "secret"))
        return SchedulerManager(session)
    }

    @Test
    fun badInputAndForeignNamesChangeNothing() = runBlocking<Unit> {
        val router = standIn()
        try {
            val manager = manager(router)
            // Each rule refuses its input before the router is read or changed.
            listOf(
                Triple(Recipe.PPPOE_SPEED, "-speeds", "03:00:00"),
                Triple(Recipe.RENUMBER_LEASES, "10.0.0.256", "03:00:00"),
                Triple(Recipe.INTERNET, "8.8.8.8", "24:00:00"),
            ).forEach { (recipe, value, start) ->
                assertThrows(IllegalArgumentException::class.java) { runBlocking { manager.applySchedule(recipe, value, start, "1d") } }
            }
            // With the triples above, a speed value beginning with a dash, an octet of 256, a
            // start of 24:00:00, and here a startup start with a 0m interval are all refused.
            assertThrows(IllegalArgumentException::class.java) { runBlocking { manager.applySchedule(Recipe.INTERNET, "8.8.8.8", "startup", "0m") } }
            // received records every API command, so no path under /system/ means nothing there
            // was read or written.
            assertTrue(router.received.none { it.path.startsWith("/system/") })
            // A script of the same name that the library did not make is never replaced.
            assertThrows(IllegalArgumentException::class.java) { runBlocking { manager.applySchedule(Recipe.EXPORT, "backup1", "03:00:00", "1d") } }
            // The foreign script keeps its source and no scheduler was made.
            assertEquals(":log info mine", router.table("/system/script").single()["source"])
            assertTrue(router.table("/system/scheduler").isEmpty())
        } finally {
            router.stop()
        }
    }

    @Test
    fun installsScriptAndEnabledSchedulerAndRollsBackAFailedInstall() = runBlocking<Unit> {
        val router = standIn()
        try {
            val manager = manager(router)
            manager.applySchedule(Recipe.INTERNET, "8.8.8.8", "startup", "15m")
            val script = router.table("/system/script").single { it["name"] == Recipe.INTERNET.scriptName }
            // The App_Smart_Lib comment is the mark that sets the library's own scripts apart from
            // foreign ones such as app_export, which has none.
            assertEquals("App_Smart_Lib", script["comment"])
            assertEquals(Recipe.INTERNET.sourceFor("8.8.8.8"), script["source"])
            assertTrue(script["source"]!!.contains("8.8.8.8"))
            val scheduler = router.table("/system/scheduler").single()
            assertEquals(Recipe.INTERNET.scheduleName, scheduler["name"])
            // The scheduler runs the script by name, so a reinstall can change the script's source
            // without changing this command.
            assertEquals("/system script run ${Recipe.INTERNET.scriptName}", scheduler["on-event"])
            assertEquals("15m", scheduler["interval"])
            // Made disabled, then enabled once the router confirms it.
            assertEquals("false", scheduler["disabled"])
            // Installing again updates the same two entries.
            manager.applySchedule(Recipe.INTERNET, "1.1.1.1", "03:00:00", "1h")
            // Still one scheduler after the second install, and the script now carries the new
            // address.
            assertEquals(1, router.table("/system/scheduler").size)
            assertEquals(Recipe.INTERNET.sourceFor("1.1.1.1"), router.table("/system/script").single { it["name"] == Recipe.INTERNET.scriptName }["source"])
        } finally {
            router.stop()
        }
        // When the scheduler can't be made, the script this call added is removed again.
        val failing = standIn(""", "traps": {"/system/scheduler/add": "failure: not allowed"}""")
        try {
            val manager = manager(failing)
            // Any exception type is accepted here; what matters is the state left behind.
            assertThrows(Exception::class.java) { runBlocking { manager.applySchedule(Recipe.UPDATE_ADDRESS_LIST, "", "03:00:00", "1d") } }
            // Neither entry remains, so only the untouched app_export script is left.
            assertTrue(failing.table("/system/script").none { it["name"] == Recipe.UPDATE_ADDRESS_LIST.scriptName })
            assertTrue(failing.table("/system/scheduler").isEmpty())
        } finally {
            failing.stop()
        }
    }
}
