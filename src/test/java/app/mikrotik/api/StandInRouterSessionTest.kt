package app.mikrotik.api

import com.galnemex.mikrotik.data.model.MikroTikCredentials
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import stubs.router.StandInRouter

/** The app's router client against the stand-in router: login, read, add, change, remove, trap. */
class StandInRouterSessionTest {

    @Test
    fun sessionDrivesTheStandInRouter() = runBlocking {
        val router = StandInRouter(
            """{"user":"admin","password":"pw","tables":{"/system/identity":[{"name":"core"}],
               "/ip/hotspot/user":[{"name":"u1","password":"p","profile":"default"}]}}""",
        ).start()
        val session = RouterOsApiSession()
        try {
            session.connect(MikroTikCredentials(host = "127.0.0.1", port = router.port, username = "admin", password = "pw"))
            assertEquals("core", session.fetchIdentity())

            val added = session.runCommand("/ip/hotspot/user/add", mapOf("name" to "card7", "password" to "x1"))
            val id = added.single()["ret"]!!
            session.runCommand("/ip/hotspot/user/set", mapOf(".id" to id, "profile" to "1day"))
            val rows = session.sendWord("/ip/hotspot/user/print ?name=card7")
            assertEquals("1day", rows.single()["profile"])

            session.runCommand("/ip/hotspot/user/remove", mapOf(".id" to id))
            assertEquals(listOf("u1"), router.table("/ip/hotspot/user").map { it["name"] })

            try {
                session.runCommand("/ip/hotspot/user/remove", mapOf(".id" to "*99"))
                fail("a bad id must trap")
            } catch (e: ApiErrorException) {
                assertTrue(e.message, e.message!!.contains("no such item"))
            }
        } finally {
            session.forceClose()
            router.stop()
        }
    }
}
