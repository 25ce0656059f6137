/*
 * Five problem findings, then NO_ROUTER_SIDE_PATTERN and INCONCLUSIVE, the outcomes that name no
 * single problem.
 */
package app.diagnostics

/** What a WAN-interface diagnosis found on the router side, or that it found no pattern. */
enum class InterfaceIssue {
    INTERFACE_ERRORS,
    LINK_SATURATION,
    PACKET_LOSS,
    QUEUE_BACKLOG,
    TOP_CONSUMER,
    NO_ROUTER_SIDE_PATTERN,
    INCONCLUSIVE,
}
