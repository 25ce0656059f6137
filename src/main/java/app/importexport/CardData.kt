/*
 * Holds nine numbered static fields. Each is typed Any and set to the same ContentNotInTree
 * instance, so every name is non-null and all of them are one reference.
 */
package app.importexport

import app.compose.helpers.ContentNotInTree

/*
 * Bodies of BackupComposables' fields; the first commit lacks them.
 * Members nothing reads are ContentNotInTree.
 */
object CardData {
    @JvmField val LAMBDA_2: Any = ContentNotInTree.INSTANCE
    @JvmField val LAMBDA_5: Any = ContentNotInTree.INSTANCE
    @JvmField val LAMBDA_6: Any = ContentNotInTree.INSTANCE
    @JvmField val LAMBDA_9: Any = ContentNotInTree.INSTANCE
    @JvmField val LAMBDA_10: Any = ContentNotInTree.INSTANCE
    @JvmField val LAMBDA_11: Any = ContentNotInTree.INSTANCE
    @JvmField val LAMBDA_13: Any = ContentNotInTree.INSTANCE
    @JvmField val LAMBDA_14: Any = ContentNotInTree.INSTANCE
    @JvmField val LAMBDA_17: Any = ContentNotInTree.INSTANCE
}
