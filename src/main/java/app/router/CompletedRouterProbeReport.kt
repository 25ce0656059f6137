package app.router

/**
 * The end of a probe run on the named router: whether any probe answered, each probe's status and
 * its reply rows, in probe order.
 */
internal data class CompletedRouterProbeReport(
    val anyReplies: Boolean,
    val routerName: String,
    val statuses: List<ErrorKind>,
    val replies: List<List<Map<String, String?>>>,
) {
    /** Keeps the router name and replies out of logs and string output. */
    override fun toString(): String = "[REDACTED_ROUTER_PROBE_REPORT]"
}
