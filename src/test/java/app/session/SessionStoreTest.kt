/*
 * Tests how SessionStore tracks the current router session. Every call to update, even one passing
 * an equal scope, makes scopes taken earlier fail isCurrent, so work started on them can be
 * dropped. current gives the scope's key, currentRouterId its router id, and currentScope fails
 * while no session is set.
 */
package app.session

import app.router2.RouterSessionScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Which router session the app holds as current, and when work taken on it goes stale. */
class SessionStoreTest {
    @Test
    fun scopesGoStaleWhenTheSessionIsReplacedOrClosed() {
        val store = SessionStore()
        // No session: nothing is current and no scope can be taken.
        assertNull(store.current())
        // runCatching turns the throw into a failed result, so only a throw is required, not any
        // particular exception type.
        assertTrue(runCatching { store.currentScope() }.isFailure)

        val office = RouterSessionScope("10.0.0.1:8728:admin", "router-1", "Office")
        store.update(office)
        assertEquals("10.0.0.1:8728:admin", store.current())
        assertEquals("router-1", store.currentRouterId())
        val scope = store.currentScope()
        assertEquals(office.key, scope.routerKey)
        assertTrue(store.isCurrent(scope))

        // Logging in again to the same router still makes earlier scopes stale.
        store.update(office)
        assertFalse(store.isCurrent(scope))
        val again = store.currentScope()
        assertTrue(store.isCurrent(again))

        // After a logout nothing is current.
        store.update(null)
        assertFalse(store.isCurrent(again))
        assertNull(store.activeRouter.value)
        assertNull(store.currentRouterId())
    }
}
