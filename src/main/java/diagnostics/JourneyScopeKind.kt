/*
 * Fixed pair of router-wide journey kinds, H2 and H4, compared by name.
 */
package diagnostics

/** The router-wide journeys: H2 the gateway path, H4 the load on the router. */
enum class JourneyScopeKind {
    H2,
    H4,
}
