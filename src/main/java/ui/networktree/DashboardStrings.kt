/*
 * Holds the fields of ComposeLambdaCache, ComposeLambdaHolder and ComposeLambdaGroup as ten static
 * Any fields that Java callers read directly. All ten refer to the same ContentNotInTree.INSTANCE,
 * so any two compare identical.
 */
package ui.networktree

import app.compose.helpers.ContentNotInTree

/*
 * Bodies of ComposeLambdaCache's, ComposeLambdaHolder's and ComposeLambdaGroup's fields; the first
 * commit lacks them. Members nothing reads are ContentNotInTree.
 */
object DashboardStrings {
    /**
     * All ten are set together when the object is first touched.
     */
    @JvmField val actionContent: Any = ContentNotInTree.INSTANCE
    @JvmField val messageContent: Any = ContentNotInTree.INSTANCE
    @JvmField val dismissContent: Any = ContentNotInTree.INSTANCE
    @JvmField val listItemContent: Any = ContentNotInTree.INSTANCE
    @JvmField val headerContent: Any = ContentNotInTree.INSTANCE
    @JvmField val footerContent: Any = ContentNotInTree.INSTANCE
    @JvmField val gestureContent: Any = ContentNotInTree.INSTANCE
    @JvmField val rowContent: Any = ContentNotInTree.INSTANCE
    @JvmField val detailContent: Any = ContentNotInTree.INSTANCE
    @JvmField val toolbarContent: Any = ContentNotInTree.INSTANCE
}
