/*
 * Holds six placeholder fields that all point at the one shared ContentNotInTree instance.
 * @JvmField exposes them to Java as plain static fields.
 */
package app.support

import app.compose.helpers.ContentNotInTree

/**
 * Bodies of SupportUiLambdas's fields; the first commit lacks them; members nothing reads are
 * ContentNotInTree.
 */
object ButtonLambdas {
    @JvmField val lambda3Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda9Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda10Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda13Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda17Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda18Body: Any = ContentNotInTree.INSTANCE
}
