/*
 * Exposes twenty-six Any-typed members of NetworkToolsComposables as @JvmField, so Java code reads
 * them as plain static fields of ButtonLambdas. Every one refers to the same
 * ContentNotInTree.INSTANCE, so any two compare identical. The numbering skips content1 and
 * content5, which DashboardStrings in this package holds.
 */
package ui.networktools

import app.compose.helpers.ContentNotInTree

/*
 * Bodies of NetworkToolsComposables's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 */
object ButtonLambdas {
    /**
     * The type is Any rather than a function type, so a reader has to cast before use. All of
     * these fields are set together when the object is first touched.
     */
    @JvmField val content2: Any = ContentNotInTree.INSTANCE
    @JvmField val content3: Any = ContentNotInTree.INSTANCE
    @JvmField val content4: Any = ContentNotInTree.INSTANCE
    @JvmField val content6: Any = ContentNotInTree.INSTANCE
    @JvmField val content7: Any = ContentNotInTree.INSTANCE
    @JvmField val content8: Any = ContentNotInTree.INSTANCE
    @JvmField val content9: Any = ContentNotInTree.INSTANCE
    @JvmField val content10: Any = ContentNotInTree.INSTANCE
    @JvmField val content11: Any = ContentNotInTree.INSTANCE
    @JvmField val content12: Any = ContentNotInTree.INSTANCE
    @JvmField val content13: Any = ContentNotInTree.INSTANCE
    @JvmField val content14: Any = ContentNotInTree.INSTANCE
    @JvmField val content15: Any = ContentNotInTree.INSTANCE
    @JvmField val content16: Any = ContentNotInTree.INSTANCE
    @JvmField val content17: Any = ContentNotInTree.INSTANCE
    @JvmField val content18: Any = ContentNotInTree.INSTANCE
    @JvmField val content19: Any = ContentNotInTree.INSTANCE
    @JvmField val content20: Any = ContentNotInTree.INSTANCE
    @JvmField val content21: Any = ContentNotInTree.INSTANCE
    @JvmField val content22: Any = ContentNotInTree.INSTANCE
    @JvmField val content23: Any = ContentNotInTree.INSTANCE
    @JvmField val content24: Any = ContentNotInTree.INSTANCE
    @JvmField val content25: Any = ContentNotInTree.INSTANCE
    @JvmField val content26: Any = ContentNotInTree.INSTANCE
    @JvmField val content28: Any = ContentNotInTree.INSTANCE
    @JvmField val content30: Any = ContentNotInTree.INSTANCE
}
