/*
 * Describes one scheduled task entry, keeping its raw string fields alongside.
 */
package app.network2

data class Scheduler(
    val id: String,
    val name: String,
    val comment: String,
    val startTime: String,
    val interval: String,
    val onEvent: String,
    val disabled: Boolean,
    val raw: Map<String, String>
)
