/*
 * A reusable function object that strips leading and trailing whitespace.
 */
package app.network2

object TrimFunction : Function1<String, String> {
    override fun invoke(p1: String) = p1.trim()
}
