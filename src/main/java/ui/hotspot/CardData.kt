/*
 * Ten fields typed Any that all hold the shared ContentNotInTree.INSTANCE. With @JvmField each is
 * a static field that Java code reads directly.
 */
package ui.hotspot

import app.compose.helpers.ContentNotInTree

/*
 * Bodies of ComposableSingletons's and HotspotComposables2's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 */
object CardData {
    /**
     * The numeric suffixes are part of the field names that callers read, so renaming a field
     * breaks every reader that uses it.
     */
    @JvmField val content1997383602: Any = ContentNotInTree.INSTANCE
    @JvmField val content192824162: Any = ContentNotInTree.INSTANCE
    @JvmField val content79230432: Any = ContentNotInTree.INSTANCE
    @JvmField val content167976736: Any = ContentNotInTree.INSTANCE
    @JvmField val hotspotComposable01Content: Any = ContentNotInTree.INSTANCE
    @JvmField val hotspotComposable04Content: Any = ContentNotInTree.INSTANCE
    @JvmField val hotspotComposable05Content: Any = ContentNotInTree.INSTANCE
    @JvmField val hotspotComposable07Content: Any = ContentNotInTree.INSTANCE
    @JvmField val hotspotComposable08Content: Any = ContentNotInTree.INSTANCE
    @JvmField val hotspotComposable21Content: Any = ContentNotInTree.INSTANCE
}
