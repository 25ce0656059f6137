/*
 * Holds fixed composable contents for the files screen's buttons, menus and dialogs, each created
 * once when the object loads. Fields with real content are composable lambdas whose receiver
 * matches their slot: RowScope for dialog text buttons, LazyItemScope for list items. The rest
 * hold the shared ContentNotInTree instance. @JvmField turns every member into a plain static
 * field that Java callers read directly, with no getter.
 */
package app.ui.files

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.helpers.ContentNotInTree
import com.galnemex.mikrotik.R

/**
 * Bodies of FilesComposables' fields; the first commit lacks them. Members nothing reads are
 * ContentNotInTree.
 */
object ButtonLambdas {
    /**
     * These are typed Any because they hold the shared instance, not a composable. A caller must
     * not invoke them as content.
     */
    @JvmField val search: Any = ContentNotInTree.INSTANCE
    @JvmField val list: Any = ContentNotInTree.INSTANCE
    @JvmField val empty: Any = ContentNotInTree.INSTANCE
    @JvmField val banner: Any = ContentNotInTree.INSTANCE
    @JvmField val row: Any = ContentNotInTree.INSTANCE
    // Back arrow of the top bar: up one folder, or out of the screen at the root.
    @JvmField val item: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.action_back))
    }
    @JvmField val delete: Any = ContentNotInTree.INSTANCE
    @JvmField val rename: Any = ContentNotInTree.INSTANCE
    @JvmField val upload: Any = ContentNotInTree.INSTANCE
    @JvmField val sort: Any = ContentNotInTree.INSTANCE
    @JvmField val filter: Any = ContentNotInTree.INSTANCE
    @JvmField val detail: Any = ContentNotInTree.INSTANCE
    // The four entries of the sort menu, in the order of SortMenuAction 0 to 3: name, size, type, date.
    @JvmField val type: @Composable () -> Unit = { Text(stringResource(R.string.files_25)) }
    /**
     * FilesScreen's sort menu pairs the same four string ids with SortMode NAME, SIZE, TYPE and
     * DATE in this order. Changing one side alone makes the two disagree.
     */
    @JvmField val newFolder: @Composable () -> Unit = { Text(stringResource(R.string.files_10)) }
    @JvmField val path: @Composable () -> Unit = { Text(stringResource(R.string.files_15)) }
    @JvmField val select: @Composable () -> Unit = { Text(stringResource(R.string.files_26)) }
    // Button that opens a folder card's menu.
    @JvmField val check: @Composable () -> Unit = {
        Icon(Icons.Filled.MoreVert, contentDescription = stringResource(R.string.action_more))
    }
    @JvmField val error: Any = ContentNotInTree.INSTANCE
    @JvmField val retry: Any = ContentNotInTree.INSTANCE
    @JvmField val confirm: Any = ContentNotInTree.INSTANCE
    @JvmField val cancel: Any = ContentNotInTree.INSTANCE
    @JvmField val spinner: Any = ContentNotInTree.INSTANCE
    // Text buttons of the screen's dialogs: dismiss the error, create the folder, close the transfer.
    @JvmField val errorDismissContent: @Composable RowScope.() -> Unit = { Text(stringResource(android.R.string.ok)) }
    @JvmField val createFolderContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_create)) }
    @JvmField val transferDismissContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_close)) }
    // Separator between two segments of the path breadcrumb.
    @JvmField val separator: @Composable LazyItemScope.() -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
