/*
 * Decides from a command path's last segment whether a router command only reads, mutates
 * idempotently, or mutates in a way that cannot be replayed.
 */
package app.mikrotik.operation


object OperationPolicy {
    val readOnlyCommands = setOf("print", "get", "monitor", "monitor-traffic", "profile", "ping", "traceroute", "export")

    val idempotentCommands = setOf("set", "enable", "disable")

    fun classify(path: String): AccessLevel {
        // For " /ip/address/Print/ " this yields "ip/address/print", so the command is "print" and
        // the result is READ_ONLY.
        val normalized = path.trim().replace(Regex(" +"), " ").trim('/').lowercase()
        // A path without '/' is itself the command, and any command outside both sets is treated
        // as non-replayable.
        val command = normalized.substringAfterLast('/', normalized)
        return when (command) {
            in readOnlyCommands -> AccessLevel.READ_ONLY
            in idempotentCommands -> AccessLevel.IDEMPOTENT_MUTATION
            else -> AccessLevel.NON_REPLAYABLE_MUTATION
        }
    }

    fun isReplayable(path: String): Boolean = classify(path) != AccessLevel.NON_REPLAYABLE_MUTATION
}
