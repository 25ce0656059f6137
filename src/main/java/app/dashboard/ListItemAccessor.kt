/*
 * Maps a list index to a value for lazy-list calls. Variants 8 and 13 wrap the HotspotHost at that
 * index in one of two key functions, and any other variant returns null.
 */
package app.dashboard

import ui.hotspot.HostCardKeyFunction
import ui.hotspot.HostCardKeyFunction2
import app.network2.HotspotHost

class ListItemAccessor(
    val variant: Int,
    val items: List<*>,
    // Content-type callers pass false here; it selects nothing.
    @Suppress("UNUSED_PARAMETER") unused: Boolean = false,
) : (Any?) -> Any? {
    constructor(items: List<*>, variant: Int) : this(variant, items)

    override fun invoke(index: Any?): Any? = when (variant) {
        8 -> HostCardKeyFunction2(items[(index as Number).toInt()] as HotspotHost)
        13 -> HostCardKeyFunction(items[(index as Number).toInt()] as HotspotHost)
        else -> {
            // The list is still indexed, so an out-of-range index throws before null is returned.
            items[(index as Number).toInt()]
            null
        }
    }
}
