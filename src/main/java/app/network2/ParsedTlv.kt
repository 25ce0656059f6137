/*
 * Groups four optional strings and reports whether any is present.
 */
package app.network2

data class ParsedTlv(
    val mac: String?,
    val identity: String?,
    val board: String?,
    val version: String?,
) {
    /**
     * Only null counts as absent; an empty string still counts as a value.
     */
    fun hasAnyValue(): Boolean =
        mac != null || identity != null || board != null || version != null
}
