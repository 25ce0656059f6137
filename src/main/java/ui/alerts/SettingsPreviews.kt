/*
 * Exposes fourteen static content fields, and every one holds the same ContentNotInTree.INSTANCE,
 * so comparing any two by identity, such as content2 === content3, gives true. @JvmField makes
 * each a plain static field that Java code reads without a getter. Other numbers, such as content1
 * and content12, are in PreviewContent instead.
 */
package ui.alerts

import app.compose.helpers.ContentNotInTree

/*
 * Bodies of ComposableSingletons's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 */
object SettingsPreviews {
    @JvmField val content2: Any = ContentNotInTree.INSTANCE
    @JvmField val content3: Any = ContentNotInTree.INSTANCE
    @JvmField val content4: Any = ContentNotInTree.INSTANCE
    @JvmField val content5: Any = ContentNotInTree.INSTANCE
    @JvmField val content6: Any = ContentNotInTree.INSTANCE
    @JvmField val content7: Any = ContentNotInTree.INSTANCE
    @JvmField val content8: Any = ContentNotInTree.INSTANCE
    @JvmField val content9: Any = ContentNotInTree.INSTANCE
    @JvmField val content10: Any = ContentNotInTree.INSTANCE
    @JvmField val content11: Any = ContentNotInTree.INSTANCE
    @JvmField val content21: Any = ContentNotInTree.INSTANCE
    @JvmField val content22: Any = ContentNotInTree.INSTANCE
    @JvmField val content23: Any = ContentNotInTree.INSTANCE
    @JvmField val content24: Any = ContentNotInTree.INSTANCE
}
