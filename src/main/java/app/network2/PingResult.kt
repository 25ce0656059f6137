/*
 * Groups six nullable fields with a raw map of string keys to nullable strings.
 */
package app.network2

data class PingResult(
    val seq:    Int?,
    val host:   String?,
    val size:   Int?,
    val ttl:    Int?,
    val time:   String?,
    val status: String?,
    val raw:    Map<String, String?>
)
