/*
 * A holder of eleven fields that all hold the one ContentNotInTree.INSTANCE object. Because they
 * are typed Any, a reader must cast before using them, and any two of them compare identical.
 */
package ui.hotspot

import app.compose.helpers.ContentNotInTree

/**
 * Bodies of ComposableLambdaHolder's and ComposableLambdaHolder2's fields; the first commit lacks
 * them; members nothing reads are ContentNotInTree.
 */
object AuditResult {
    @JvmField val serversLambda1: Any = ContentNotInTree.INSTANCE
    @JvmField val serversLambda2: Any = ContentNotInTree.INSTANCE
    @JvmField val serversLambda3: Any = ContentNotInTree.INSTANCE
    @JvmField val serversLambda4: Any = ContentNotInTree.INSTANCE
    @JvmField val serversLambda10: Any = ContentNotInTree.INSTANCE
    @JvmField val serversLambda11: Any = ContentNotInTree.INSTANCE
    @JvmField val serversLambda12: Any = ContentNotInTree.INSTANCE
    @JvmField val serversLambda13: Any = ContentNotInTree.INSTANCE
    @JvmField val serversLambda14: Any = ContentNotInTree.INSTANCE
    @JvmField val serversLambda17: Any = ContentNotInTree.INSTANCE
    @JvmField val holder2Lambda1: Any = ContentNotInTree.INSTANCE
}
