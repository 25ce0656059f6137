package ui.registration

import app.compose.helpers.ContentNotInTree

/*
 * Bodies of AuthComposableSingletons's and ComposableSingletons's fields; the first commit lacks
 * them. Members nothing reads are ContentNotInTree.
 */
object FilterType {
    @JvmField val TOP_BAR: Any = ContentNotInTree.INSTANCE
    @JvmField val TITLE: Any = ContentNotInTree.INSTANCE
    @JvmField val HINT: Any = ContentNotInTree.INSTANCE
    @JvmField val FOOTER: Any = ContentNotInTree.INSTANCE
    @JvmField val sortLabel: Any = ContentNotInTree.INSTANCE
    @JvmField val sortIcon: Any = ContentNotInTree.INSTANCE
}
