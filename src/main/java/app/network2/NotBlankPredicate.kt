/*
 * Accepts a string only if it contains a non-whitespace character.
 */
package app.network2

object NotBlankPredicate : (String) -> Boolean {
    override fun invoke(value: String): Boolean {
        return value.isNotBlank()
    }
}
