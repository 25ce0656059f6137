package app.ui.queue

import app.keys.KeyMapper
import app.lambdas.ItemKeyLambda
import app.network2.SimpleQueue

/**
 * Maps a list index to the result of [mapper] for the item at that index.
 */
class IndexedItemMapper(
    private val kind: Int,
    private val mapper: Function1<Any, Any>,
    private val items: List<SimpleQueue>
) : Function1<Any, Any> {
    /**
     * index arrives as Any and must be a Number within items' bounds, or the cast or list access
     * throws.
     */
    override fun invoke(index: Any): Any {
        val item = items[(index as Number).toInt()]
        return when (kind) {
            // kind 0 expects mapper to be an ItemKeyLambda and any other kind a KeyMapper; a
            // mismatch throws ClassCastException.
            0 -> (mapper as ItemKeyLambda)(item)
            else -> (mapper as KeyMapper)(item)
        }
    }
}
