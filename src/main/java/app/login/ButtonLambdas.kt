/*
 * Thirty static Any fields, all pointing at the single ContentNotInTree.INSTANCE, which Java reads
 * by name as ButtonLambdas.lambdaNContent. They hold no composable bodies, so which field a caller
 * picks changes nothing but the name.
 */
package app.login

import app.compose.helpers.ContentNotInTree

/**
 * Bodies of app.login.ComposableLambdas's fields; the first commit lacks them; members nothing reads are
 * ContentNotInTree.
 */
object ButtonLambdas {
    /**
     * Numbers 1, 2, 4 and 5 live in DashboardStrings, and 6 to 9 in ButtonLabels2, so lambda3 is
     * the only low number in this object.
     */
    @JvmField val lambda3Content: Any = ContentNotInTree.INSTANCE
    /**
     * Numbers 10 to 22 run unbroken here.
     */
    @JvmField val lambda10Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda11Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda12Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda13Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda14Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda15Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda16Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda17Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda18Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda19Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda20Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda21Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda22Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda24Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda25Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda26Content: Any = ContentNotInTree.INSTANCE
    /**
     * Numbers 34 to 46 run unbroken here. Numbers 30 to 33 are in DashboardStrings, and numbers
     * from 47 upward are in ButtonLabels2.
     */
    @JvmField val lambda34Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda35Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda36Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda37Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda38Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda39Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda40Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda41Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda42Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda43Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda44Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda45Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda46Content: Any = ContentNotInTree.INSTANCE
}
