/*
 * One stream event: an optional item, a terminal line, a completion flag and error text.
 */
package app.network2

data class StreamUpdate(
    val item: Any? = null,
    val line: TerminalLine?,
    val done: Boolean = false,
    val error: String? = null
)
