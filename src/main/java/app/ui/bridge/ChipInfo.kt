/*
 * Holds one HostFilter mode together with its label text and a count.
 */
package app.ui.bridge

internal data class ChipInfo(
    val mode: HostFilter,
    val label: String,
    val count: Int
)
