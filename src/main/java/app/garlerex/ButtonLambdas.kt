/*
 * Keeps dashboard button bodies as static fields, which @JvmField on an object produces, so Java
 * reads them directly. Two fields hold icon lambdas and the other eight hold one shared
 * ContentNotInTree object.
 */
package app.garlerex

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import app.icons.AppIcons
import com.galnemex.mikrotik.R

// Bodies of ComposableSingletons's fields that name ButtonLambdas; the first commit lacks them; members
// nothing reads are ContentNotInTree.
object ButtonLambdas {
    /** The add-router floating button's icon (ScreenContentLambdas 4). */
    @JvmField val fabContent: @Composable () -> Unit = { Icon(AppIcons.addIcon(), contentDescription = null) }
    // Read as ComposableSingletons.routerListContent: the icon of the top bar's back button.
    @JvmField val routerListContent: @Composable () -> Unit = { Icon(AppIcons.backIcon(), contentDescription = stringResource(R.string.back)) }
    /**
     * Typed Any because they hold the ContentNotInTree singleton, not a function; all eight point
     * at the same object, so an identity check cannot tell them apart.
     */
    @JvmField val routerListHeaderContent: Any = ContentNotInTree.INSTANCE
    @JvmField val confirmContent: Any = ContentNotInTree.INSTANCE
    @JvmField val dialogContent: Any = ContentNotInTree.INSTANCE
    @JvmField val routerRowContent: Any = ContentNotInTree.INSTANCE
    @JvmField val routerStatusContent: Any = ContentNotInTree.INSTANCE
    @JvmField val routerFooterContent: Any = ContentNotInTree.INSTANCE
    @JvmField val archiveContent: Any = ContentNotInTree.INSTANCE
    @JvmField val templateContent: Any = ContentNotInTree.INSTANCE
}
