package app.ui.queue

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
            // Both kinds apply mapper to the item; kind 0 is the queue list's key.
            0 -> mapper(item)
            else -> mapper(item)
        }
    }
}
