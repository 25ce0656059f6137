/*
 * Holds composable slot contents as static fields of one object, so each lambda is created once
 * and reused by every caller and recomposition. Text is read through stringResource only when a
 * lambda runs, so labels follow the current locale and configuration instead of being fixed when
 * the object is built. Fields typed Any hold the shared ContentNotInTree instance instead of
 * content.
 */
package app.ui.queue

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.FileDownload
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.helpers.ContentNotInTree
import com.galnemex.mikrotik.R

/*
 * Bodies of QueueComposables' fields; the first commit lacks them.
 * Members nothing reads are ContentNotInTree.
 */
object DashboardStrings {
    /**
     * Typed Any rather than as a composable function type, so these fields cannot be passed to a
     * content slot without a cast.
     */
    @JvmField val queueLambda01Content: Any = ContentNotInTree.INSTANCE
    @JvmField val queueLambda05Content: Any = ContentNotInTree.INSTANCE
    @JvmField val queueLambda08Content: Any = ContentNotInTree.INSTANCE
    @JvmField val queueLambda09Content: Any = ContentNotInTree.INSTANCE
    /**
     * The RowScope receiver fits the content slot of Material buttons, and the error colour marks
     * the bulk deletion as destructive.
     */
    @JvmField val confirmBulkDeleteLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.bulk_delete), color = MaterialTheme.colorScheme.error) }
    @JvmField val cancelBulkDeleteLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_cancel)) }
    @JvmField val queueLambda35Content: Any = ContentNotInTree.INSTANCE

    // Contents that screens read from QueueComposables under these names.
    @JvmField val topBarIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back)) }
    /**
     * Unlike the menu icons below, the top bar icons carry a content description, because an
     * icon-only button has no visible text for accessibility services to read.
     */
    @JvmField val topBarActionIcon: @Composable () -> Unit = { Icon(Icons.Filled.Close, stringResource(R.string.action_clear_search)) }
    @JvmField val firstItemText: @Composable () -> Unit = { Text(stringResource(R.string.queue_export_csv)) }
    /**
     * Null content description: the icon is decorative, and the paired item text names the action.
     */
    @JvmField val firstItemIcon: @Composable () -> Unit = { Icon(Icons.Filled.FileDownload, null) }
    @JvmField val secondItemText: @Composable () -> Unit = { Text(stringResource(R.string.queue_share_csv)) }
    @JvmField val secondItemIcon: @Composable () -> Unit = { Icon(Icons.Filled.Share, null) }
    @JvmField val resetButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_delete), color = MaterialTheme.colorScheme.error) }
    @JvmField val dialogButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_cancel)) }
    /**
     * Draws the icon, an 8 dp gap and the label in the button's row, in that order.
     */
    @JvmField val buttonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Filled.Add, null)
        Spacer(Modifier.width(8.dp))
        Text(stringResource(R.string.queue_1))
    }
    @JvmField val priorityMenuIcon: @Composable () -> Unit = { Icon(Icons.Filled.ArrowDropDown, null) }
}
