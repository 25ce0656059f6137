/*
 * Holds a router's health readings, with every field nullable so missing values stay null.
 */
package app.network2

data class RouterHealth(
    val cpuLoad: Int?,
    val freeMemory: Long?,
    val totalMemory: Long?,
    val freeHddSpace: Long?,
    val totalHddSpace: Long?,
    val uptime: String?,
    val version: String?,
    val boardName: String?,
    val temperature: Int?,
    val voltage: String?
)
