/*
 * Holds two JVM fields typed as Any, screenLambda3Content and screenLambda4Content, each bound to
 * ContentNotInTree.INSTANCE.
 */
package app.ui.customers

import app.compose.helpers.ContentNotInTree

/*
 * Bodies of ScreenComposables' fields; the first commit lacks them.
 * Members nothing reads are ContentNotInTree.
 */
object CardGeneratorViewModel2 {
    @JvmField val screenLambda3Content: Any = ContentNotInTree.INSTANCE
    @JvmField val screenLambda4Content: Any = ContentNotInTree.INSTANCE
}
