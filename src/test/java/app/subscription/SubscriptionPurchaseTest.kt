/*
 * Runs ReceiptRepository end to end against in-process account and billing servers: plan refresh,
 * a purchase request with its receipt, and the refusal of a second request. setUp starts the
 * account server first because the billing server is built on it. It then writes both base URLs
 * into system properties before the repository and its clients are built. RouterStore holds the
 * session that TokenRefreshInterceptor reads, so signing in here just means saving a session into
 * that store. tearDown clears the properties, stops both servers and cancels the DataStore's scope
 * before it deletes the directory.
 */
package app.subscription

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthApiClient2
import app.auth.Success as SignedIn
import app.auth.TokenRefreshInterceptor
import app.security.CipherEngine
import app.settings2.RouterStore
import java.io.File
import java.nio.file.Files
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.servers.AccountServer
import stubs.servers.SubscriptionServer

/**
 * The purchase against the billing stand-in: plans with the built-in payment methods, a payment
 * request with its receipt, answered unpaid, and the account still on the free tier.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionPurchaseTest {
    private lateinit var accounts: AccountServer
    private lateinit var billing: SubscriptionServer
    private lateinit var dir: File
    private lateinit var scope: CoroutineScope
    private lateinit var store: RouterStore
    private lateinit var repository: ReceiptRepository

    @Before
    fun setUp() {
        val keys = HashMap<String, SecretKey>()
        CipherEngine.keyProvider = { alias ->
            synchronized(keys) { keys.getOrPut(alias) { KeyGenerator.getInstance("AES").apply { init(256) }.generateKey() } }
        }
        accounts = AccountServer().also { it.start() }
        billing = SubscriptionServer(accounts).also { it.start() }
        System.setProperty("galnemex.server.account", accounts.baseUrl)
        System.setProperty("galnemex.server.subscription", billing.baseUrl)
        dir = Files.createTempDirectory("billing").toFile()
        // SupervisorJob keeps one failed child from cancelling the whole scope. The scope is
        // cancelled in tearDown, so DataStore work stops before its file is deleted.
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        store = RouterStore(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "prefs.preferences_pb") })
        val interceptor = TokenRefreshInterceptor(store)
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The language lambda always answers "en", and payment drafts are encrypted under their
        // own cipher alias through AccountTask.
        repository = ReceiptRepository(SubscriptionApiClient(interceptor) { "en" }, store, AccountTask(context, CipherEngine("galnemex_payment_drafts")))
    }

    @After
    fun tearDown() {
        System.clearProperty("galnemex.server.account")
        System.clearProperty("galnemex.server.subscription")
        billing.stop()
        accounts.stop()
        scope.cancel()
        CipherEngine.keyProvider = null
        dir.deleteRecursively()
    }

    @Test
    fun plansAndPaymentRequestAnsweredUnpaid() = runBlocking {
        billing.addPlan(SubscriptionServer.Plan("m1", 30, 25.0, labelEn = "Monthly"))
        billing.addPaymentMethod(SubscriptionServer.PaymentMethod("internal_transfer", "Bank"))
        // The !! turns a null refresh result into an immediate test failure.
        val plans = repository.refresh(true)!!
        assertEquals(listOf("m1"), plans.plans.map { it.code })
        // The built-in methods take the place of the server's, and the missing one is added.
        assertEquals(listOf("internal_transfer", "western_union"), plans.paymentMethods.map { it.code })
        // The label comes from the built-in entry, not from the "Bank" label the server sent.
        assertEquals("Internal Transfer", plans.paymentMethods.first().labelEn)
        assertEquals(PaymentOptions.whatsAppNumbers, plans.contacts!!.whatsapp)

        // Nobody signed in: no request.
        val receipt = ByteArray(64) { it.toByte() }
        // With no session saved, the repository answers with an ErrorResult whose message is
        // LOGIN_REQUIRED.
        assertEquals("LOGIN_REQUIRED", (repository.requestPurchase("m1", "internal_transfer", "TX-1", receipt, "image/png", null) as ErrorResult).message)

        // Registers on the account server and saves the returned tokens into the store, so the
        // next request carries the new session.
        val session = AuthApiClient2(TokenRefreshInterceptor(store)) { "en" }.register("Buyer", "+967700000040", "pass-1234", "device-b") as SignedIn
        store.saveSession(session.token, session.refreshToken, session.userId, "+967700000040", "Buyer", false, "free", "active", "")
        val result = repository.requestPurchase("m1", "internal_transfer", "TX-1", receipt, "image/png", null)
        val request = (result as Success).request
        assertEquals("pending", request.status)
        assertTrue(request.receiptUploaded)
        // The billing server holds exactly the 64 bytes that were sent.
        assertArrayEquals(receipt, billing.receipt(request.requestId))
        assertEquals("pending", billing.requests().single().status)
        // Paying by transfer changes nothing on the account until someone approves it.
        assertEquals("free", accounts.user("+967700000040")!!["entitlement"]!!.jsonObject["tier"]!!.jsonPrimitive.content)
        // The new request is the only one the repository reports as pending.
        assertEquals(listOf(request.requestId), repository.fetchPendingReceipts().map { it.requestId })

        // A second request while one is pending is refused.
        val second = repository.requestPurchase("m1", "internal_transfer", "TX-2", receipt, "image/png", null)
        // A new transaction id does not help: the pending request blocks any other request with
        // REQUEST_SELECTION_CONFLICT.
        assertEquals("REQUEST_SELECTION_CONFLICT", (second as ErrorResult).message)
    }

    @Test
    fun whatsAppContactUsesTheInternationalNumber() {
        // Spaces and the leading plus are dropped, leaving only the digits in the wa.me path.
        assertEquals("https://wa.me/967700000001", PaymentOptions.buildWhatsAppUrl(" +967 700 000 001 "))
        // A local number with a leading zero makes the call throw instead of producing a link.
        assertTrue(runCatching { PaymentOptions.buildWhatsAppUrl("0700000001") }.isFailure)
    }
}
