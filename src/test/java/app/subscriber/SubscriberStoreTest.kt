/*
 * Checks that SubscriberStore keeps an enable/disable undo in a throwaway DataStore, encrypted by
 * CipherEngine, and returns it only for the matching account, row and state. setUp installs an
 * in-memory AES key provider before it builds the cipher, and tearDown clears the provider again.
 * The test persists one undo. It then loads that undo against rows that differ in state, profile
 * and account. Finally it calls save with the same undo, after which load finds nothing.
 */
package app.subscriber

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.mikrotik.operation.OperationScope
import app.security.CipherEngine
import java.io.File
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The undo of a subscriber enable/disable: kept per account and row, offered only while the row still shows the change. */
@RunWith(RobolectricTestRunner::class)
class SubscriberStoreTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * Mutable so the test can switch accounts. The store gets a lambda rather than the value, so
     * reassigning this field changes the account seen by later loads, and the account switch below
     * relies on that.
     */
    private var account: String? = "acct-1"
    private lateinit var store: SubscriberStore

    /**
     * The row before the change: enabled, with SET_DISABLED among its capabilities. The undo built
     * from it expects the row to end up disabled.
     */
    private val row = SubscriberSummary(
        identity = SubscriberIdentity("r1", DiagnosisSource.HOTSPOT, "*7", null),
        scope = OperationScope("r1", 1L, "op-1"),
        name = "bob",
        profile = "1M",
        disabled = false,
        observedAt = 0L,
        capabilities = setOf(SubscriberAction.SET_DISABLED),
        allowedSessions = 1,
        sessionLimitKnown = true,
        profileNames = setOf("1M"),
    )

    @Before
    fun setUp() {
        val keys = HashMap<String, SecretKey>()
        // Replaces the platform key source with AES-256 keys made on demand and cached per alias,
        // so every call with the same alias gets the same key. The lock guards the map if the
        // store calls in from another thread.
        CipherEngine.keyProvider = { alias ->
            synchronized(keys) { keys.getOrPut(alias) { KeyGenerator.getInstance("AES").apply { init(256) }.generateKey() } }
        }
        // The rule hands out a new folder for each test, so no undo survives from an earlier test.
        val prefs = PreferenceDataStoreFactory.create { File(tmp.newFolder(), "undo.preferences_pb") }
        store = SubscriberStore(prefs, CipherEngine("subscriber_undo_test"), { account })
    }

    @After
    fun tearDown() {
        CipherEngine.keyProvider = null
    }

    @Test
    fun undoIsOfferedOnlyForTheSameAccountAndTheChangedState() = runBlocking {
        // The subscriber was enabled and has been disabled.
        store.persist(SubscriberUndo(row, expectedDisabled = true))
        // The row as it reads after the disable. Only this state matches expectedDisabled = true.
        val changed = row.copy(disabled = true)

        assertEquals(SubscriberUndo(row, true), store.load(changed))
        // The row no longer shows the state the change produced.
        assertNull(store.load(row))
        // Name or profile changed since the change.
        assertNull(store.load(changed.copy(profile = "2M")))
        // Another account never sees this account's undo.
        account = "acct-2"
        assertNull(store.load(changed))
        // Restored before the consume step, so the final null comes from the save and not from an
        // account mismatch.
        account = "acct-1"
        // Once consumed, the undo is gone.
        store.save(SubscriberUndo(row, true))
        assertNull(store.load(changed))
    }
}
