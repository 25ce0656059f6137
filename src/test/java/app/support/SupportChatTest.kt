/*
 * Exercises ChatApiClient against in-process account and support servers through the life of one
 * thread: session check, thread reuse, idempotent posting, an image message, a support reply,
 * paging and read marking. The client's interceptor and DisplayNameLoader share one RouterStore,
 * so saving a session into that store signs the client in. Setup starts the account server before
 * the support server that depends on it. Teardown stops the servers, cancels the DataStore scope
 * and clears the static key provider so no later test inherits it.
 */
package app.support

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.auth.AuthApiClient2
import app.auth.Success as SignedIn
import app.auth.TokenRefreshInterceptor
import app.network.HttpClientFactory
import app.security.CipherEngine
import app.settings2.RouterStore
import app.subscription.DisplayNameLoader
import java.io.File
import java.nio.file.Files
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.servers.AccountServer
import stubs.servers.SupportServer

/**
 * A support thread against the support stand-in, and the unread count the alert job reads.
 */
@RunWith(RobolectricTestRunner::class)
class SupportChatTest {
    private lateinit var accounts: AccountServer
    private lateinit var support: SupportServer
    private lateinit var dir: File
    private lateinit var scope: CoroutineScope
    private lateinit var store: RouterStore
    private lateinit var chat: ChatApiClient

    @Before
    fun setUp() {
        val keys = HashMap<String, SecretKey>()
        // Each alias gets one AES-256 key made on demand and kept in memory, so no platform
        // keystore is needed.
        CipherEngine.keyProvider = { alias ->
            synchronized(keys) { keys.getOrPut(alias) { KeyGenerator.getInstance("AES").apply { init(256) }.generateKey() } }
        }
        accounts = AccountServer().also { it.start() }
        support = SupportServer(accounts).also { it.start() }
        System.setProperty("galnemex.server.account", accounts.baseUrl)
        System.setProperty("galnemex.server.support", support.baseUrl)
        dir = Files.createTempDirectory("support").toFile()
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        store = RouterStore(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "prefs.preferences_pb") })
        chat = ChatApiClient(HttpClientFactory.createClient(TokenRefreshInterceptor(store)), DisplayNameLoader(store))
    }

    @After
    fun tearDown() {
        System.clearProperty("galnemex.server.account")
        System.clearProperty("galnemex.server.support")
        support.stop()
        accounts.stop()
        scope.cancel()
        CipherEngine.keyProvider = null
        dir.deleteRecursively()
    }

    @Test
    fun threadMessagesReadMarkAndUnreadAlerts() = runBlocking {
        // Nobody signed in: the session is refused.
        assertEquals(401, runCatching { chat.validateSession() }.exceptionOrNull().let { (it as SupportApiException).status })

        val session = AuthApiClient2(TokenRefreshInterceptor(store)) { "en" }.register("Nour", "+967700000050", "pass-1234", "device-n") as SignedIn
        store.saveSession(session.token, session.refreshToken, session.userId, "+967700000050", "Nour", false, "free", "active", "")
        // The owner id comes from the server's reading of the session, and every later call passes
        // it.
        val owner = chat.validateSession().userId

        val thread = chat.fetchThread(owner, "suggestion")
        assertEquals("suggestion", thread.category)
        // The open thread of a category is reused.
        assertEquals(thread.id, chat.fetchThread(owner, "suggestion").id)
        // client-1 keys the message, so a repeated post with the same id returns the first message
        // instead of adding a copy.
        val sent = chat.postMessage(owner, thread.id, "Please add a dark theme", null, "client-1")
        // A resend with the same client id lands once.
        assertEquals(sent.id, chat.postMessage(owner, thread.id, "Please add a dark theme", null, "client-1").id)
        val image = chat.uploadImage(owner, ByteArray(40) { 1 }, "image/png")
        // Empty text with an attachment id makes an image-only message.
        chat.postMessage(owner, thread.id, "", image, "client-2")
        // The user's own messages are not counted as unread.
        assertEquals(0, chat.fetchSummary(owner))

        support.reply(thread.id, "Noted, thank you")
        // Fetched with no cursor. Passing the last seq as the fourth argument below returns
        // nothing newer.
        val page = chat.fetchMessages(owner, thread.id, null, null)
        assertEquals(listOf("user", "user", "support"), page.messages.map { it.sender })
        assertEquals(listOf("Please add a dark theme", "", "Noted, thank you"), page.messages.map { it.text })
        assertEquals(image, page.messages[1].attachmentId)
        // Only the support reply counts as unread in the thread.
        assertEquals(1, page.thread.unread)
        assertTrue(chat.fetchMessages(owner, thread.id, null, page.messages.last().seq).messages.isEmpty())
        assertEquals(1, chat.fetchSummary(owner))

        // Marks messages read through the generic request path, POST threads/id/read with through
        // set to the last seq. After that the unread summary drops to zero.
        chat.requestJson(owner, "POST", listOf("threads", thread.id, "read"), null, JSONObject().put("through", page.messages.last().seq))
        assertEquals(0, chat.fetchSummary(owner))
        // A request for another owner than the signed-in one is refused.
        assertEquals(401, (runCatching { chat.fetchThreads("someone-else") }.exceptionOrNull() as SupportApiException).status)
    }
}
