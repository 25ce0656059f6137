/*
 * Endpoint check outcome; the attempts-only constructor records reachable with no error.
 */
package app.vpn

data class EndpointCheckResult(
    val reachable: Boolean,
    val attempts: Int,
    val lastError: String?,
) {
    constructor(attempts: Int) : this(true, attempts, null)
}
