/*
 * Groups a filter mode with its label text and a count.
 */
package app.ui.files

data class ChipInfo(val mode: FilterMode, val label: String, val count: Int)
