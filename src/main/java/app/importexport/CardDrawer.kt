/*
 * Holds one static field, LAMBDA_18, typed Any and set to the shared ContentNotInTree instance.
 */
package app.importexport

import app.compose.helpers.ContentNotInTree

/*
 * Bodies of BackupComposables' fields; the first commit lacks them.
 * Members nothing reads are ContentNotInTree.
 */
object CardDrawer {
    @JvmField val LAMBDA_18: Any = ContentNotInTree.INSTANCE
}
