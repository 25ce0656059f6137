/*
 * Gathers numbered content fields that all hold the same ContentNotInTree.INSTANCE. Because each
 * val is an @JvmField in an object, Java reads it as a static field, such as
 * ScreenLambdas.lambda2, with no getter. The type is Any, so a reader casts the value before use,
 * and every field holds the same object, so comparing any two by identity gives true.
 */
package app.ui.usermanager2

import app.compose.helpers.ContentNotInTree

// Bodies of ComposableSingletons' fields; the first commit lacks them. Members nothing reads are
// ContentNotInTree.
object ScreenLambdas {
    @JvmField val lambda2: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda3: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda5: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda6: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda7: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda8: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda9: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda10: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda11: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda12: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda15: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda16: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda17: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda24: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda32: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda33: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda34: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda36: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda37: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda38: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda39: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda40: Any = ContentNotInTree.INSTANCE
}
