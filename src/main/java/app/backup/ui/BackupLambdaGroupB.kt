/*
 * A second holder of static lambdaNN fields, each set to the one shared ContentNotInTree instance.
 * BackupLambdaGroupA holds other numbers, so no field name appears in both objects. Reading a
 * field only returns the object. Invoking it with two, three or four arguments throws
 * IllegalStateException naming ContentNotInTree. The fields are typed Any, so a caller must cast
 * to a FunctionN first.
 */
package app.backup.ui

import app.compose.helpers.ContentNotInTree

/**
 * Bodies of app.backup.ui.ComposableSingletons's fields; the first commit lacks them; members
 * nothing reads are ContentNotInTree.
 */
object BackupLambdaGroupB {
    /**
     * All fields here are the same object, so an identity comparison cannot tell one slot from
     * another.
     */
    @JvmField val lambda02: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda03: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda04: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda05: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda06: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda07: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda08: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda09: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda10: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda11: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda14: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda15: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda16: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda17: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda18: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda20: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda21: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda22: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda24: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda25: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda29: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda32: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda33: Any = ContentNotInTree.INSTANCE
}
