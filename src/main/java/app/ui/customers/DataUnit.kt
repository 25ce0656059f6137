/*
 * Gives a data limit two unit choices, each labelled with its own name.
 */
package app.ui.customers

/**
 * Unit of a data (traffic) limit typed in a form; label is the text shown for it.
 */
enum class DataUnit(@JvmField val label: String) {
    MB("MB"),
    GB("GB"),
}
