/*
 * Holds one card session's times, addresses and byte counts, plus its raw fields.
 */
package app.network2

data class CardSession(
    val id: String?,
    val start: String?,
    val end: String?,
    val uptime: String?,
    val ip: String?,
    val mac: String?,
    val downloadBytes: Long?,
    val uploadBytes: Long?,
    val raw: Map<String, String>
)
