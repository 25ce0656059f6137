/*
 * Holds one interface's receive and transmit error and drop counters, and only the type may be
 * null.
 */
package app.network2

data class InterfaceErrorInfo(
    val name: String,
    val type: String?,
    val rxErrors: Long,
    val txErrors: Long,
    val rxDrops: Long,
    val txDrops: Long
)
