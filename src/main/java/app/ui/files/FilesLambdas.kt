/*
 * Holds five fields that each expose the shared ContentNotInTree instance as Any, as plain static
 * fields for Java callers.
 */
package app.ui.files

import app.compose.helpers.ContentNotInTree

/**
 * Bodies of FilesComposables' fields; the first commit lacks them. Members nothing reads are
 * ContentNotInTree.
 */
object FilesLambdas {
    @JvmField val topBar: Any = ContentNotInTree.INSTANCE
    @JvmField val dialog: Any = ContentNotInTree.INSTANCE
    @JvmField val fab: Any = ContentNotInTree.INSTANCE
    @JvmField val menu: Any = ContentNotInTree.INSTANCE
    @JvmField val sheet: Any = ContentNotInTree.INSTANCE
}
