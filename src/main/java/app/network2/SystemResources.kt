/*
 * Holds router CPU load, uptime and voltage, each of which may be null.
 */
package app.network2

data class SystemResources(
    val cpuLoadPercent: Int?,
    val uptime: String?,
    val voltage: String?,
)
