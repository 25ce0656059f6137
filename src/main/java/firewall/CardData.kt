/*
 * Exposes one static field, j, holding ContentNotInTree.INSTANCE and typed Any.
 */
package firewall

import app.compose.helpers.ContentNotInTree

/*
 * Bodies of ComposableSingletons's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 */
object CardData {
    @JvmField val j: Any = ContentNotInTree.INSTANCE
}
