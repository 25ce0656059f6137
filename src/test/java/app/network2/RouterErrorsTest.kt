/*
 * Checks the predicates that sort a failed command by kind: ApiErrorException carries the router's
 * trap message and a number, ConnectionException a lost link. Each predicate is tried on a
 * matching case and on cases it must not match, so overlaps between the kinds are pinned down.
 */
package app.network2

import app.mikrotik.api.ApiErrorException
import app.mikrotik.api.ConnectionException
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** How a failed router command is read: which traps mean a duplicate, an unknown parameter, a missing item. */
class RouterErrorsTest {

    @Test
    fun classifiesRouterTrapsAndBrokenConnections() {
        val duplicate = ApiErrorException("failure: already have user with this name for this customer", 1)
        val unknownParameter = ApiErrorException("unknown parameter shared-users", 1)
        val noItem = ApiErrorException("no such item", 0)
        val noCommand = ApiErrorException("no such command prefix", 0)
        val active = ApiErrorException("failure: profile is already active for this user", 1)
        val broken = ConnectionException("Socket is closed by the router")

        assertTrue(isDuplicateError(duplicate))
        assertFalse(isDuplicateError(unknownParameter))
        // A connection error is never a router verdict, whatever its text says.
        assertFalse(isDuplicateError(ConnectionException("already have")))

        assertTrue(isUnknownParameterError(unknownParameter))
        // isCommandRejected covers both an unknown parameter and an unknown command path, but not
        // a missing item, which only isNotFoundError reports.
        assertTrue(isCommandRejected(unknownParameter))
        assertTrue(isCommandRejected(noCommand))
        assertFalse(isCommandRejected(noItem))

        assertTrue(isNotFoundError(noItem))
        assertFalse(isNotFoundError(duplicate))

        // The "already active" failure is told apart from the "already have" duplicate even though
        // both begin with failure.
        assertTrue(isAlreadyActiveError(active))
        assertFalse(isAlreadyActiveError(duplicate))

        // Only a broken connection counts as transient; a router trap is final and null is never
        // transient.
        assertTrue(isTransientError(broken))
        assertFalse(isTransientError(duplicate))
        assertFalse(isTransientError(null))
    }
}
