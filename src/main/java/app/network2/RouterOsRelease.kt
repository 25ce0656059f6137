/*
 * Pairs a RouterOS version string with the channel it belongs to.
 */
package app.network2

data class RouterOsRelease(
    val version: String,
    val channel: String
)
