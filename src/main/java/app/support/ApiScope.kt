/*
 * A value-type request key whose matches is plain data-class equality over all three fields.
 */
package app.support

/**
 * Who a request ran for: the session generation, the owner and the thread. A result is applied
 * only if the scope is still the same when it arrives.
 */
data class ApiScope(val generation: Int, val owner: String, val threadId: String?) {
    /**
     * Two null thread ids count as matching.
     */
    fun matches(other: ApiScope): Boolean = this == other
}
