/*
 * Pairs a router identifier with its optional raw value and source.
 */
package app.mikrotik.api

data class Identity(
    val routerId: String,
    val rawValue: String?,
    val source: IdentitySource
)
