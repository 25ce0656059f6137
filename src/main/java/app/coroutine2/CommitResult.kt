/*
 * Immutable outcome record with only the success flag required; every other field defaults to
 * false, null or an empty list.
 */
package app.coroutine2

data class CommitResult(
    val success: Boolean,
    val idempotent: Boolean = false,
    val peer: PeerResult? = null,
    val retiredMikrotikInterfaces: List<String> = emptyList(),
    val replacesPeerId: String? = null,
    val errorCode: String? = null,
    val errorMessage: String? = null,
    val httpCode: Int? = null
)
