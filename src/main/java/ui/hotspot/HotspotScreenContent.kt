/*
 * Exposes one static field, typed Any, whose value is the shared ContentNotInTree instance.
 */
package ui.hotspot

import app.compose.helpers.ContentNotInTree

/*
 * Bodies of ComposableSingletons's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 */
object HotspotScreenContent {
    @JvmField val content1043520746: Any = ContentNotInTree.INSTANCE
}
