/*
 * Collects fixed button labels, menu items and icons for the customer screens as static fields
 * that Java code reads directly. Labels resolve through stringResource each time they compose.
 * Fields with a RowScope receiver fit a Material button's content slot, and plain ones fit icon
 * and menu-item slots. The remaining numbered fields hold ContentNotInTree.INSTANCE typed as Any.
 */
package app.ui.customers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Archive
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.helpers.ContentNotInTree
import com.galnemex.mikrotik.R

/*
 * Bodies of CustomerComposables' and ScreenComposables' fields; the first commit lacks them.
 * Members nothing reads are ContentNotInTree.
 */
object ButtonLambdas {
    /**
     * Draws the same Save label as lambda26 and currencyDialogButtonContent, but each field holds
     * its own lambda instance.
     */
    @JvmField val customerFooterContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_save)) }
    @JvmField val customerDialogContent: Any = ContentNotInTree.INSTANCE
    @JvmField val customerLambda2Content: Any = ContentNotInTree.INSTANCE
    @JvmField val customerLambda4Content: Any = ContentNotInTree.INSTANCE
    @JvmField val customerLambda6Content: Any = ContentNotInTree.INSTANCE
    @JvmField val customerLambda22Content: Any = ContentNotInTree.INSTANCE
    @JvmField val customerLambda23Content: Any = ContentNotInTree.INSTANCE
    @JvmField val customerLambda28Content: Any = ContentNotInTree.INSTANCE
    @JvmField val customerLambda29Content: Any = ContentNotInTree.INSTANCE
    @JvmField val customerLambda30Content: Any = ContentNotInTree.INSTANCE
    @JvmField val customerLambda31Content: Any = ContentNotInTree.INSTANCE
    @JvmField val customerLambda32Content: Any = ContentNotInTree.INSTANCE
    @JvmField val customerLambda33Content: Any = ContentNotInTree.INSTANCE
    @JvmField val customerLambda38Content: Any = ContentNotInTree.INSTANCE
    @JvmField val customerLambda39Content: Any = ContentNotInTree.INSTANCE
    @JvmField val customerLambda42Content: Any = ContentNotInTree.INSTANCE
    @JvmField val customerLambda43Content: Any = ContentNotInTree.INSTANCE
    @JvmField val screenLoadingContent: Any = ContentNotInTree.INSTANCE
    @JvmField val screenHeaderContent: Any = ContentNotInTree.INSTANCE
    @JvmField val screenFooterContent: Any = ContentNotInTree.INSTANCE
    @JvmField val screenDialogContent: Any = ContentNotInTree.INSTANCE

    // Contents that screens read from CustomerComposables under these names.
    @JvmField val editorCancelLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_cancel)) }
    @JvmField val lambda26: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_save)) }
    /**
     * The clear icon carries a spoken description from action_clear_search; the edit and archive
     * icons below have none.
     */
    @JvmField val iconContent: @Composable () -> Unit = { Icon(Icons.Filled.Clear, stringResource(R.string.action_clear_search)) }
    @JvmField val currencyDialogButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_save)) }
    /**
     * The first and second item pairs give the text and icon for editing the customer and for the
     * accounting archive.
     */
    @JvmField val firstItemText: @Composable () -> Unit = { Text(stringResource(R.string.customer_edit)) }
    @JvmField val firstItemIcon: @Composable () -> Unit = { Icon(Icons.Filled.Edit, null) }
    @JvmField val secondItemText: @Composable () -> Unit = { Text(stringResource(R.string.accounting_archive_title)) }
    @JvmField val secondItemIcon: @Composable () -> Unit = { Icon(Icons.Filled.Archive, null) }
    /**
     * The Cancel label for the archive flow, using the same action_cancel string as
     * editorCancelLabel.
     */
    @JvmField val cancelArchiveContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_cancel)) }
    /**
     * The renew label, taken from device_customer_renew_entry.
     */
    @JvmField val renewButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.device_customer_renew_entry)) }
    /**
     * Draws the back arrow with an action_back description, the same content as navigationIcon in
     * the IP scan ButtonLambdas.
     */
    @JvmField val emptyStateContent: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back)) }
}
