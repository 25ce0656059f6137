/*
 * Checks two rules of SubscriberRepository against a real SessionStore: a read taken through
 * runTransaction holds only while the session scope it captured is still current, and change
 * requests are checked against the subscriber's source and capabilities. Each test builds a fresh
 * repository over a new RouterOsApiSession, the shared session store and an operation journal kept
 * in a preferences DataStore inside its own temporary folder. The session is updated before
 * runTransaction or currentScope is called, so both see a set scope.
 */
package diagnostics

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.mikrotik.api.RouterOsApiSession
import app.mikrotik.operation.OperationJournalStore
import app.mikrotik.operation.OperationScope
import app.router2.RouterSessionScope
import app.session.SessionStore
import app.subscriber.DiagnosisSource
import app.subscriber.SubscriberAction
import app.subscriber.SubscriberIdentity
import app.subscriber.SubscriberSummary
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/** Subscriber reads hold only while their router session is current; changes need the capability. */
class SubscriberRepositoryTest {

    /**
     * TemporaryFolder gives each test a fresh directory, and newFolder is called on every
     * repository() call, so no two journals ever share a DataStore file.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    private val session = SessionStore()

    private fun repository() = SubscriberRepository(
        RouterOsApiSession(),
        session,
        OperationJournalStore(PreferenceDataStoreFactory.create { File(tmp.newFolder(), "journal.preferences_pb") }),
    )

    /**
     * Builds a summary for row id *1 on the scope's router; only the source and the capability set
     * change between cases, and every other field is a fixed test value.
     */
    private fun subscriber(scope: OperationScope, source: DiagnosisSource, capabilities: Set<SubscriberAction>) =
        SubscriberSummary(
            SubscriberIdentity(scope.routerKey, source, "*1", null), scope, "alice", "default", false, 0L,
            capabilities, null, false, emptySet(),
        )

    @Test
    fun readScopeGoesStaleWhenTheSessionChanges() = runBlocking {
        val repository = repository()
        session.update(RouterSessionScope("r1", "saved-1", "Office"))
        // runTransaction pairs the scope captured for the read with the block's result, so the
        // scope can be checked later with hasScope.
        val (scope, result) = repository.runTransaction { "rows" }
        assertEquals("rows", result)
        assertTrue(repository.hasScope(scope))
        // A new login (even to the same router) makes the earlier read stale.
        session.update(RouterSessionScope("r1", "saved-1", "Office"))
        assertFalse(repository.hasScope(scope))
        // A session change while the read runs fails the read instead of returning a stale scope.
        try {
            // The block clears the session itself, so the scope no longer matches when the read
            // ends, and the repository throws IllegalStateException.
            repository.runTransaction { session.update(null) }
            fail("read across a session change must fail")
        } catch (expected: IllegalStateException) {
        }
    }

    @Test
    fun changesNeedTheBackendCapability() = runBlocking {
        val repository = repository()
        session.update(RouterSessionScope("r1", "saved-1", "Office"))
        val scope = session.currentScope()
        val pppSecret = subscriber(scope, DiagnosisSource.PPP, setOf(SubscriberAction.SET_DISABLED))
        // The preview echoes back the subscriber it was given and the requested disabled value of
        // true.
        val preview = repository.updateSubscriber(pppSecret, true)
        assertEquals(pppSecret, preview.subscriber)
        assertTrue(preview.disabled)
        // Refused before anything reaches the router: PPP secrets cannot be deleted here, and a
        // subscriber without SET_DISABLED cannot be toggled.
        try {
            repository.deleteSubscriber(pppSecret)
            fail("PPP secret deletion must be refused")
        } catch (expected: IllegalArgumentException) {
        }
        try {
            // The UM7 subscriber has an empty capability set: the preview is still built, but
            // toggleSubscriber refuses it with IllegalArgumentException.
            repository.toggleSubscriber(repository.updateSubscriber(subscriber(scope, DiagnosisSource.UM7, emptySet()), true))
            fail("toggle without SET_DISABLED must be refused")
        } catch (expected: IllegalArgumentException) {
        }
    }
}
