/*
 * Keeps a quantity as separate number and unit strings, both unparsed.
 */
package app.network2

data class UmQuantityDraft(
    val number: String,
    val unit: String,
)
