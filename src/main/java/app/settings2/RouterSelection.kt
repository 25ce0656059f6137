/*
 * Pairs an interface name with an address range as an immutable value with data-class equality.
 */
package app.settings2

data class RouterSelection(
    val interfaceName: String,
    val addressRange: String
)
