/*
 * Holds one session record's times, addresses and byte counts, plus its full source map.
 */
package app.network2

data class CardSession2(
    val id: String?,
    val start: String?,
    val end: String?,
    val uptime: String?,
    val ip: String?,
    val mac: String?,
    val downloadBytes: Long?,
    val uploadBytes: Long?,
    val raw: Map<String, Any?>
)
