/*
 * Immutable value of three strings; equality and hashing use all three.
 */
package app.router2

data class RouterSessionScope(
    val key: String,
    val savedRouterId: String,
    val label: String,
)
