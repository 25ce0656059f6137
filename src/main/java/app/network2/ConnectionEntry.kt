/*
 * Holds one connection's forward and reply addresses, protocol, timeout and TCP state, alongside a
 * raw map of string fields.
 */
package app.network2

data class ConnectionEntry(
    val id: String?,
    val srcAddress: String?,
    val dstAddress: String?,
    val protocol: String?,
    val replySrcAddress: String?,
    val replyDstAddress: String?,
    val timeout: String?,
    val tcpState: String?,
    val raw: Map<String, String?>,
)
