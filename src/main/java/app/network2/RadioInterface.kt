/*
 * Names a radio interface with its frequency and optional mode.
 */
package app.network2

data class RadioInterface(
    val name: String,
    val mode: String?,
    val frequency: String,
)
