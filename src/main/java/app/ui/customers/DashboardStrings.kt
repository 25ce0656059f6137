/*
 * Collects the content values for the customer and screen composables in one object. Every field
 * holds the same ContentNotInTree.INSTANCE and is typed as Any. @JvmField makes each one a static
 * field of the object class, so Java code reads it directly without a getter. Because the fields
 * are val, each is assigned once when the object initializes and then never changes.
 */
package app.ui.customers

import app.compose.helpers.ContentNotInTree

/*
 * Bodies of CustomerComposables' and ScreenComposables' fields; the first commit lacks them.
 * Members nothing reads are ContentNotInTree.
 */
object DashboardStrings {
    /**
     * Java code sees each of these fields as a java.lang.Object. A reader gets no composable
     * signature from them, only the one shared instance.
     */
    @JvmField val customerEmptyStateContent: Any = ContentNotInTree.INSTANCE
    @JvmField val customerHeaderContent: Any = ContentNotInTree.INSTANCE
    @JvmField val customerLambda1Content: Any = ContentNotInTree.INSTANCE
    @JvmField val customerLambda3Content: Any = ContentNotInTree.INSTANCE
    @JvmField val customerLambda7Content: Any = ContentNotInTree.INSTANCE
    @JvmField val customerLambda8Content: Any = ContentNotInTree.INSTANCE
    @JvmField val customerLambda9Content: Any = ContentNotInTree.INSTANCE
    @JvmField val customerLambda10Content: Any = ContentNotInTree.INSTANCE
    @JvmField val customerLambda17Content: Any = ContentNotInTree.INSTANCE
    @JvmField val customerLambda18Content: Any = ContentNotInTree.INSTANCE
    @JvmField val customerLambda19Content: Any = ContentNotInTree.INSTANCE
    @JvmField val customerLambda20Content: Any = ContentNotInTree.INSTANCE
    @JvmField val customerLambda21Content: Any = ContentNotInTree.INSTANCE
    @JvmField val customerLambda24Content: Any = ContentNotInTree.INSTANCE
    @JvmField val customerLambda25Content: Any = ContentNotInTree.INSTANCE
    @JvmField val customerLambda26Content: Any = ContentNotInTree.INSTANCE
    @JvmField val customerLambda27Content: Any = ContentNotInTree.INSTANCE
    @JvmField val customerLambda34Content: Any = ContentNotInTree.INSTANCE
    @JvmField val customerLambda35Content: Any = ContentNotInTree.INSTANCE
    @JvmField val customerLambda36Content: Any = ContentNotInTree.INSTANCE
    @JvmField val customerLambda37Content: Any = ContentNotInTree.INSTANCE
    @JvmField val customerLambda40Content: Any = ContentNotInTree.INSTANCE
    @JvmField val customerLambda41Content: Any = ContentNotInTree.INSTANCE
    @JvmField val customerLambda44Content: Any = ContentNotInTree.INSTANCE
    @JvmField val customerLambda45Content: Any = ContentNotInTree.INSTANCE
    @JvmField val customerLambda46Content: Any = ContentNotInTree.INSTANCE
    /**
     * The screen fields follow the same rule as the customer fields. Any two fields in this object
     * point to the same instance, so an identity comparison of, for example, customerHeaderContent
     * and screenLambda5Content gives true.
     */
    @JvmField val screenEmptyStateContent: Any = ContentNotInTree.INSTANCE
    @JvmField val screenLambda1Content: Any = ContentNotInTree.INSTANCE
    @JvmField val screenLambda2Content: Any = ContentNotInTree.INSTANCE
    @JvmField val screenLambda5Content: Any = ContentNotInTree.INSTANCE
}
