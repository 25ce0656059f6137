/*
 * Holds ten static fields, k through t, each set to the shared ContentNotInTree.INSTANCE and typed
 * Any, so readers must cast.
 */
package firewall

import app.compose.helpers.ContentNotInTree

/*
 * Bodies of ComposableSingletons's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 */
object DashboardStrings {
    @JvmField val k: Any = ContentNotInTree.INSTANCE
    @JvmField val l: Any = ContentNotInTree.INSTANCE
    @JvmField val m: Any = ContentNotInTree.INSTANCE
    @JvmField val n: Any = ContentNotInTree.INSTANCE
    @JvmField val o: Any = ContentNotInTree.INSTANCE
    @JvmField val p: Any = ContentNotInTree.INSTANCE
    @JvmField val q: Any = ContentNotInTree.INSTANCE
    @JvmField val r: Any = ContentNotInTree.INSTANCE
    @JvmField val s: Any = ContentNotInTree.INSTANCE
    @JvmField val t: Any = ContentNotInTree.INSTANCE
}
