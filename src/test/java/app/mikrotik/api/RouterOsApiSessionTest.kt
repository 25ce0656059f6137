/*
 * Tests RouterOsApiSession's wire format and reply handling against FakeRouter, a one-shot
 * loopback server. Its script reads and writes sentences with the session's own readWord and
 * writeSentence. Each script runs on its own thread while the session talks to it from the test
 * thread. FakeRouter.close joins the script and rethrows its failure, so asserts inside the script
 * fail the test. The cases cover length prefixes, the login, attribute and query words, traps,
 * refused logins and tagged batches.
 */
package app.mikrotik.api

import com.galnemex.mikrotik.data.model.MikroTikCredentials
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class RouterOsApiSessionTest {

    @Test
    fun lengthPrefixAtEachBoundary() {
        // Each length sits at the edge where the prefix gains a byte; for example, 0x4000 ORed
        // with 0xC00000 gives C0 40 00.
        val cases = listOf(
            0 to intArrayOf(0x00),
            0x7F to intArrayOf(0x7F),
            0x80 to intArrayOf(0x80, 0x80),
            0x3FFF to intArrayOf(0xBF, 0xFF),
            0x4000 to intArrayOf(0xC0, 0x40, 0x00),
            0x1FFFFF to intArrayOf(0xDF, 0xFF, 0xFF),
            0x200000 to intArrayOf(0xE0, 0x20, 0x00, 0x00),
            0xFFFFFFF to intArrayOf(0xEF, 0xFF, 0xFF, 0xFF),
            0x10000000 to intArrayOf(0xF0, 0x10, 0x00, 0x00, 0x00),
        )
        for ((length, expected) in cases) {
            val encoded = RouterOsApiSession.encodeLength(length)
            assertArrayEquals("length $length", expected.map { it.toByte() }.toByteArray(), encoded)
            // readLength must give back the same length from the encoded bytes.
            assertEquals(length, RouterOsApiSession.readLength(ByteArrayInputStream(encoded)))
        }
    }

    @Test
    fun sentenceRoundTripAfterLogin() = runBlocking<Unit> {
        // 200 bytes, so the word needs the 2-byte length, and a value that holds "=".
        val longComment = "a=b " + "x".repeat(196)
        // The script runs on FakeRouter's thread and plays the router's side.
        FakeRouter { peer ->
            assertEquals(listOf("/login", "=name=admin", "=password=secret"), peer.read())
            peer.reply("!done")
            assertEquals(listOf("/interface/print", "=.proplist=name,comment", "?type=ether"), peer.read())
            peer.reply("!re", "=name=ether1", "=comment=$longComment")
            peer.reply("!re", "=name=ether2")
            peer.reply("!done")
        }.use { router ->
            val session = RouterOsApiSession()
            session.connect(router.credentials("secret"))
            // One string of space-separated words: .proplist= becomes an =-attribute word, and
            // ?type=ether stays a query word.
            val rows = session.sendWord("/interface/print .proplist=name,comment ?type=ether")
            // Only the first = after the leading one splits name from value, so the comment's a=b
            // stays intact.
            assertEquals(listOf(mapOf("name" to "ether1", "comment" to longComment), mapOf("name" to "ether2")), rows)
            // commandCount counts the print but not the login.
            assertEquals(1L, session.commandCount.get())
            session.forceClose()
        }
    }

    @Test
    fun trapBecomesApiErrorExceptionAndKeepsTheConnection() = runBlocking<Unit> {
        FakeRouter { peer ->
            peer.read()
            peer.reply("!done")
            assertEquals(listOf("/ip/foo/print"), peer.read())
            peer.reply("!trap", "=category=0", "=message=no such command prefix")
            // The trap is followed by !done, which the session reads so the next reply lines up
            // with its command.
            peer.reply("!done")
            assertEquals(listOf("/ip/pool/add", "=name=p1"), peer.read())
            peer.reply("!done", "=ret=*1")
        }.use { router ->
            val session = RouterOsApiSession()
            session.connect(router.credentials("secret"))
            val error = assertThrows(ApiErrorException::class.java) {
                runBlocking { session.runCommands(listOf("/ip/foo/print")) }
            }
            assertEquals("no such command prefix", error.message)
            assertEquals(0, error.category)
            // The add's id comes back in !done, as the single row.
            assertEquals(listOf(mapOf("ret" to "*1")), session.runCommands(RouterOsApiSession.buildCommand("/ip/pool/add", mapOf("name" to "p1"))))
            // Only the add counts as a write; the trapped print does not.
            assertEquals(1L, session.writeCount.get())
            session.forceClose()
        }
    }

    @Test
    fun rejectedLoginBecomesApiAuthException() = runBlocking<Unit> {
        FakeRouter { peer ->
            peer.read()
            peer.reply("!trap", "=message=invalid user name or password (6)")
            peer.reply("!done")
        }.use { router ->
            val session = RouterOsApiSession()
            val error = assertThrows(ApiAuthException::class.java) {
                runBlocking { session.connect(router.credentials("wrong")) }
            }
            assertEquals("invalid user name or password (6)", error.message)
            // A refused login keeps no credentials and leaves no connection, so later words throw
            // NotConnectedException.
            assertNull(session.credentials)
            assertThrows(NotConnectedException::class.java) { runBlocking { session.sendWord("/system/identity/print") } }
        }
    }

    @Test
    fun taggedBatchRepliesArePairedByTag() = runBlocking<Unit> {
        FakeRouter { peer ->
            peer.read()
            peer.reply("!done")
            // The peer reads both commands before answering, so runAll must send the whole batch
            // before reading any reply.
            val first = peer.read()
            val second = peer.read()
            // Each command's last word is its .tag=, and the script copies the tags into its
            // replies.
            val firstTag = first.last().removePrefix(".tag=")
            val secondTag = second.last().removePrefix(".tag=")
            // Answered in the opposite order.
            peer.reply("!trap", "=message=already have such entry", ".tag=$secondTag")
            peer.reply("!done", ".tag=$secondTag")
            peer.reply("!done", "=ret=*A", ".tag=$firstTag")
        }.use { router ->
            val session = RouterOsApiSession()
            session.connect(router.credentials("secret"))
            val results = session.runAll(listOf("/ip/pool/add" to mapOf("name" to "a"), "/ip/pool/add" to mapOf("name" to "b")))
            // Results keep the order of the commands, not the order of the replies.
            assertEquals(listOf(mapOf("ret" to "*A")), results[0].getOrThrow())
            val failure = results[1].exceptionOrNull()
            assertTrue(failure is ApiErrorException)
            assertEquals("already have such entry", failure!!.message)
            session.forceClose()
        }
    }

    /** A router on 127.0.0.1 that plays one script on the first connection; its failures surface on close. */
    private class FakeRouter(script: (Peer) -> Unit) : AutoCloseable {
        /**
         * Port 0 takes a free port, with a backlog of 1, bound to loopback only.
         */
        private val server = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))
        /**
         * Written by the worker thread and read by close on the test thread.
         */
        @Volatile private var failure: Throwable? = null
        private val worker = thread {
            try {
                server.accept().use { socket ->
                    socket.soTimeout = 5000
                    script(Peer(socket.getInputStream(), socket.getOutputStream()))
                }
            } catch (t: Throwable) {
                failure = t
            }
        }

        fun credentials(password: String) =
            MikroTikCredentials(host = "127.0.0.1", port = server.localPort, username = "admin", password = password)

        override fun close() {
            // The join is bounded, and closing the server afterwards ends an accept still waiting
            // for a client.
            worker.join(5000)
            server.close()
            failure?.let { throw it }
        }
    }

    private class Peer(private val input: InputStream, private val output: OutputStream) {
        fun read(): List<String> {
            val words = ArrayList<String>()
            while (true) {
                val word = RouterOsApiSession.readWord(input)
                // An empty word ends the sentence and is not part of it.
                if (word.isEmpty()) return words
                words.add(word)
            }
        }

        fun reply(vararg words: String) = RouterOsApiSession.writeSentence(output, words.toList())
    }
}
