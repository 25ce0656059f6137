/*
 * Static fields that Java reads by name as ButtonLabels2.lambdaNContent and branchButtonContent;
 * @JvmField makes each a plain static field with no getter. Every lambdaNContent field holds the
 * one shared ContentNotInTree.INSTANCE, typed as Any, so it carries no composable of its own.
 * branchButtonContent is the one RowScope composable here, and it draws LoginButtonSmallContent().
 * The lambda numbers used here are 6 to 9, 47 to 50, 52 and 54 to 69. The other numbers sit in
 * ButtonLambdas and DashboardStrings, and no number appears in more than one of the three objects.
 */
package app.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.compose.helpers.ContentNotInTree

/**
 * Bodies of app.login.ComposableLambdas's fields; the first commit lacks them; members nothing reads are
 * ContentNotInTree.
 */
object ButtonLabels2 {
    /**
     * The type is Any rather than a function type, so a reader must check or cast the value before
     * invoking it. Comparing by identity with ContentNotInTree.INSTANCE matches every
     * lambdaNContent field.
     */
    @JvmField val lambda6Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda7Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda8Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda9Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda47Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda48Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda49Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda50Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda52Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda54Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda55Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda56Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda57Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda58Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda59Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda60Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda61Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda62Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda63Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda64Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda65Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda66Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda67Content: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda68Content: Any = ContentNotInTree.INSTANCE
    /**
     * Last of the lambdaNContent run. Its highest number, 69, is still below DashboardStrings' 72.
     */
    @JvmField val lambda69Content: Any = ContentNotInTree.INSTANCE
    // The action button of RouterBranchItemHeader (read as branchButtonContent): the compact login
    // body of LoginButtonSmallContent.kt.
    @JvmField val branchButtonContent: @Composable RowScope.() -> Unit = { LoginButtonSmallContent() }
}
