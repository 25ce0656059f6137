/*
 * Accepts journey start calls under a lock and discards every argument.
 */
package diagnostics

class JourneyPlanner {
    // Nothing is recorded.
    @Synchronized
    fun journeyStarted(kind: JourneyScopeKind, source: Backend2, accessMethod: AccessMethod) = Unit
}
