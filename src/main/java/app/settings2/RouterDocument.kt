/*
 * Bundles a list of RouterRecord entries with a boolean complete flag.
 */
package app.settings2

data class RouterDocument(
    val records: List<RouterRecord>,
    val complete: Boolean
)
