/*
 * Exercises CardBatchManager with real parts: temporary DataStore files for the router store and
 * the batches, a SessionStore, an AuditFileStore and a CipherEngine using one fixed AES key. The
 * test covers the one-run-per-router lock from tryAcquire and release, finishBatch, reading back
 * with latestBatch, encryption of the stored batch, and a scope going stale when the session
 * changes. resetKeys clears the key provider so later tests start without it.
 */
package app.cardbatch

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.mikrotik.api.RouterOsApiSession
import app.router2.RouterSessionScope
import app.security.CipherEngine
import app.session.SessionStore
import app.settings2.AuditFileStore
import app.settings2.RouterStore
import java.io.File
import java.nio.file.Files
import javax.crypto.KeyGenerator
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Card batches: one run per router at a time, saved encrypted, found again after an interruption. */
@RunWith(RobolectricTestRunner::class)
class CardBatchRulesTest {

    @After
    fun resetKeys() {
        CipherEngine.keyProvider = null
    }

    @Test
    fun aFinishedBatchIsFoundAgainWithItsPendingCardsOfUnknownOutcome() = runBlocking {
        val key = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
        // Every alias gets the same key, so what the manager encrypts it can decrypt again within
        // this test.
        CipherEngine.keyProvider = { key }
        val dir = Files.createTempDirectory("card-batches").toFile()
        val sessions = SessionStore().apply { update(RouterSessionScope("router-1", "saved-1", "Office")) }
        val routerStore = RouterStore(PreferenceDataStoreFactory.create(produceFile = { File(dir, "router.preferences_pb") }))
        val batchData = PreferenceDataStoreFactory.create(produceFile = { File(dir, "batches.preferences_pb") })
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = CardBatchManager(sessions, routerStore, CardBatchStore(batchData, CipherEngine("test_batches")),
            AuditFileStore(context, RouterOsApiSession(), sessions))
        // Nothing has been saved yet, so no batch exists for any backend.
        assertNull(manager.latestBatch(BackendKind.UM7))

        // One batch at a time per router: a second scope is refused until the first is released.
        val scope = sessions.currentScope()
        assertTrue(manager.tryAcquire(scope))
        // A fresh currentScope for the same session is still refused, so the lock belongs to the
        // router, not to the scope object.
        assertFalse(manager.tryAcquire(sessions.currentScope()))
        manager.release(scope)
        assertTrue(manager.tryAcquire(sessions.currentScope()))

        // In order: scope, account, backend, 3 requested, profile, prefix, start time, items,
        // finished and audit flags false, no artifact, no label, revision 1.
        val batch = CardBatch(
            scope, "saved-1", BackendKind.UM7, 3, "1 day", "guest", 1L,
            listOf(
                CardBatchItem("guest100", "secret1", ItemState.SUBMITTED),
                CardBatchItem("guest101", "secret2", ItemState.CREATED),
                CardBatchItem("guest102", "secret3", ItemState.FAILED),
            ),
            false, false, Artifact.NONE, null, 1L,
        )
        // A saved file URI with no failure marks the batch finished, with a PDF artifact and the
        // URI as its label.
        val finished = manager.finishBatch(batch, "content://pdf/1", false)
        assertTrue(finished.finished)
        assertEquals(Artifact.PDF, finished.artifact)
        assertEquals("content://pdf/1", finished.label)

        // Cards sent but never confirmed come back as unknown; the failed one stays failed.
        val loaded = manager.latestBatch(BackendKind.UM7)!!
        // Reading back equals the finished batch after markPendingAsUnknown, so SUBMITTED and
        // CREATED both return as UNKNOWN.
        assertEquals(finished.markPendingAsUnknown(), loaded)
        assertEquals(listOf(ItemState.UNKNOWN, ItemState.UNKNOWN, ItemState.FAILED), loaded.items.map { it.state })
        assertNull(manager.latestBatch(BackendKind.HOTSPOT))
        // No username or password is stored in clear.
        val stored = batchData.data.first().asMap().values.joinToString()
        assertFalse(stored.contains("guest100") || stored.contains("secret1"))

        // A failed PDF export keeps the batch without an artifact.
        assertEquals(Artifact.NONE, manager.finishBatch(batch, null, true).artifact)

        // A new session makes the old scope stale.
        sessions.update(RouterSessionScope("router-2", "saved-2", "Home"))
        assertFalse(manager.isActive(scope))
    }
}
