/*
 * Snapshot of one network interface; rates and type may be unknown (null).
 */
package app.network2

data class InterfaceStatus(
    val name: String,
    val running: Boolean,
    val disabled: Boolean,
    val txRate: Long?,
    val rxRate: Long?,
    val type: String?,
)
