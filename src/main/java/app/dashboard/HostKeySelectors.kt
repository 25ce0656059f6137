/*
 * Returns each item's toString text as its key; a null item gives "null".
 */
package app.dashboard

/** Lazy list keys by [kind]; every kind keys an item by its text, which a data class item makes unique. */
class HostKeySelectors(private val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = item.toString()
}
