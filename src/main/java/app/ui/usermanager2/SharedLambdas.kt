/*
 * Holds the composable bodies shared by the user manager screens as static fields, which Java
 * reads through @JvmField without getters. The numbered fields hold the shared
 * ContentNotInTree.INSTANCE, as in ScreenLambdas. The named fields hold real content: delete
 * labels, the search placeholder and icon, and refresh and overflow icons. Each lambda is created
 * once when the object initialises, so every screen reuses the same instances instead of building
 * new ones.
 */
package app.ui.usermanager2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import app.icons.AppIcons
import com.galnemex.mikrotik.R

// Bodies of ComposableSingletons' fields; the first commit lacks them. Members nothing reads are
// ContentNotInTree.
object SharedLambdas {
    @JvmField val lambda1: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda21: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda28: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda29: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda41: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda42: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda44: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda45: Any = ContentNotInTree.INSTANCE
    @JvmField val lambda47: Any = ContentNotInTree.INSTANCE

    // Bodies of the fields that the screens read under these names.
    @JvmField val confirmLabelLambda: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.um_v7_delete)) }
    /**
     * Reads the search_hint string resource when composed, so it follows the current language.
     */
    @JvmField val placeholderLambda: @Composable () -> Unit = { Text(stringResource(R.string.search_hint)) }
    /**
     * The icon has a null content description, so accessibility services treat it as decorative.
     */
    @JvmField val leadingIconLambda: @Composable () -> Unit = { Icon(AppIcons.searchIcon(), null) }
    /**
     * Has the same text as confirmLabelLambda; its RowScope receiver lets it fill a button's
     * content slot.
     */
    @JvmField val bulkDeleteLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.um_v7_delete)) }
    /**
     * Holds the same icon and description as actionButtonContent, as a separate field of its own.
     */
    @JvmField val heroRefreshIcon: @Composable () -> Unit = { Icon(AppIcons.refreshIcon(), stringResource(R.string.action_refresh)) }
    /**
     * The action_more description gives the overflow icon a spoken label.
     */
    @JvmField val menuButtonContent: @Composable () -> Unit = { Icon(AppIcons.moreVert(), stringResource(R.string.action_more)) }
    @JvmField val actionButtonContent: @Composable () -> Unit = { Icon(AppIcons.refreshIcon(), stringResource(R.string.action_refresh)) }
}
