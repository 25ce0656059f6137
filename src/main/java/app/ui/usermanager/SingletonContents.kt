/*
 * Holds constants set to ContentNotInTree.INSTANCE alongside four composable content values. One
 * is a cancel label for a button row, and three take no receiver and draw an overflow icon, a
 * refresh icon and a search hint text. All their strings come from resources at composition time.
 */
package app.ui.usermanager

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import app.icons.AppIcons
import com.galnemex.mikrotik.R

// Bodies of UserManagerComposables' fields; the first commit lacks them. Members nothing reads are
// ContentNotInTree.
object SingletonContents {
    @JvmField val contentA: Any = ContentNotInTree.INSTANCE
    @JvmField val contentC: Any = ContentNotInTree.INSTANCE
    @JvmField val contentD: Any = ContentNotInTree.INSTANCE
    @JvmField val contentE: Any = ContentNotInTree.INSTANCE
    @JvmField val contentF: Any = ContentNotInTree.INSTANCE

    // Bodies of the fields that the screens read under these names.
    @JvmField val configCancelLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_cancel)) }
    /**
     * The icon's description is the action_more string, which accessibility services read aloud.
     */
    @JvmField val menuButtonContent: @Composable () -> Unit = { Icon(AppIcons.moreVert(), stringResource(R.string.action_more)) }
    @JvmField val actionButtonContent: @Composable () -> Unit = { Icon(AppIcons.refreshIcon(), stringResource(R.string.action_refresh)) }
    /**
     * Draws search_hint as plain Text with no styling of its own.
     */
    @JvmField val searchPlaceholder: @Composable () -> Unit = { Text(stringResource(R.string.search_hint)) }
}
