/*
 * Describes one interface by name, with type, running and disabled values that may be unknown.
 */
package app.network2

data class TrafficInterface(
    val name: String,
    val type: String?,
    val running: Boolean?,
    val disabled: Boolean?
)
