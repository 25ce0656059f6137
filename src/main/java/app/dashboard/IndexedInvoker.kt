/*
 * Wraps a list and a lambda into an (Int) -> Any? function that looks up the item at an index and
 * passes it to the lambda, returning the lambda's result unchanged. The case number fixed at
 * construction decides the lambda's shape: cases 1, 18, 24, 25 and 26 receive the index and the
 * item, and every other value, including unlisted or negative ones, receives the item alone.
 */
package app.dashboard

// Applies the wrapped lambda to the list item at the given index; some lambdas also receive the index.
@Suppress("UNCHECKED_CAST")
class IndexedInvoker(
    private val action: Function<*>,
    private val items: List<*>,
    private val caseIndex: Int,
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        // Throws IndexOutOfBoundsException when index is outside 0 until items.size, since no
        // check is made first.
        val item = items[index]
        return when (caseIndex) {
            0 -> {
                (action as (Any?) -> Any?)(item)
            }

            // Two-argument shape takes the index first and then the item, e.g. invoke(2) on [a, b,
            // c] calls action(2, c).
            1 -> {
                (action as (Int, Any?) -> Any?)(index, item)
            }

            2 -> {
                (action as (Any?) -> Any?)(item)
            }

            3 -> {
                (action as (Any?) -> Any?)(item)
            }

            4 -> {
                (action as (Any?) -> Any?)(item)
            }

            5 -> {
                (action as (Any?) -> Any?)(item)
            }

            6 -> {
                (action as (Any?) -> Any?)(item)
            }

            7 -> {
                (action as (Any?) -> Any?)(item)
            }

            8 -> {
                (action as (Any?) -> Any?)(item)
            }

            9 -> {
                (action as (Any?) -> Any?)(item)
            }

            10 -> {
                (action as (Any?) -> Any?)(item)
            }

            11 -> {
                (action as (Any?) -> Any?)(item)
            }

            12 -> {
                (action as (Any?) -> Any?)(item)
            }

            13 -> {
                (action as (Any?) -> Any?)(item)
            }

            14 -> {
                (action as (Any?) -> Any?)(item)
            }

            15 -> {
                (action as (Any?) -> Any?)(item)
            }

            16 -> {
                (action as (Any?) -> Any?)(item)
            }

            17 -> {
                (action as (Any?) -> Any?)(item)
            }

            18 -> {
                (action as (Int, Any?) -> Any?)(index, item)
            }

            19 -> {
                (action as (Any?) -> Any?)(item)
            }

            20 -> {
                (action as (Any?) -> Any?)(item)
            }

            21 -> {
                (action as (Any?) -> Any?)(item)
            }

            22 -> {
                (action as (Any?) -> Any?)(item)
            }

            23 -> {
                (action as (Any?) -> Any?)(item)
            }

            24 -> {
                (action as (Int, Any?) -> Any?)(index, item)
            }

            25 -> {
                (action as (Int, Any?) -> Any?)(index, item)
            }

            26 -> {
                (action as (Int, Any?) -> Any?)(index, item)
            }

            27 -> {
                (action as (Any?) -> Any?)(item)
            }

            else -> {
                (action as (Any?) -> Any?)(item)
            }
        }
    }
}
