package app.ui.roguedhcp

import app.compose.helpers.ContentNotInTree

/**
 * Bodies of ComposableSingletons' fields; the first commit lacks them. Members nothing reads are
 * ContentNotInTree.
 */
object ButtonLambdas {
    @JvmField val lambda2Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda3Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda5Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda6Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda7Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda8Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda9Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda10Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda13Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda14Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda15Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda16Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda17Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda18Body: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda22Body: Any = ContentNotInTree.INSTANCE
}
