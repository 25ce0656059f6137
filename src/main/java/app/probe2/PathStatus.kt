/*
 * Lists each place along the internet path where the diagnosis can report a blocker, plus the
 * no-blocker and inconclusive outcomes.
 */
package app.probe2

/** What the internet-path diagnosis found along the path, or that it found no router-side blocker. */
enum class PathStatus {
    CLIENT_PATH_BLOCKED,
    WAN_DOWN,
    WAN_ADDRESS_MISSING,
    DEFAULT_ROUTE_MISSING,
    GATEWAY_UNREACHABLE,
    UPSTREAM_PATH_BLOCKED,
    DNS_FAILURE,
    APPLICATION_PATH_BLOCKED,
    NO_ROUTER_SIDE_BLOCKER,
    INCONCLUSIVE,
}
