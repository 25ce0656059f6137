/*
 * Live account counts, total, enabled and disabled, with optional session count.
 */
package app.reports

data class LiveCounts(val users: Int, val enabled: Int, val disabled: Int, val sessions: Int?) {
    override fun toString(): String =
        "Live(users=$users, enabled=$enabled, disabled=$disabled, sessions=$sessions)"
}
