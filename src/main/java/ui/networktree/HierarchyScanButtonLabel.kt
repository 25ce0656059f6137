/*
 * Supplies the content of the hierarchy-scan button and the menu that chooses the scan kind. The
 * label swaps its icon for a small spinner while isPending is true. The menu offers incremental
 * and full scans and closes itself before calling the chosen handler.
 */
package ui.networktree

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

/**
 * Needs a RowScope, such as a button's content, so the leading element, spacer and text sit side
 * by side.
 */
@Composable
fun RowScope.HierarchyScanButtonLabel(isPending: Boolean) {
    // Only the leading element depends on isPending; the spacer and text are drawn in both states.
    if (isPending) {
        CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
    } else {
        Icon(AppIcons.HierarchyScan(), null, modifier = Modifier.size(18.dp))
    }
    Spacer(Modifier.width(8.dp))
    Text(stringResource(R.string.nt5_hierarchy_button), style = MaterialTheme.typography.labelLarge)
}

@Composable
fun ColumnScope.DropdownMenuContent(
    onIncremental: () -> Unit,
    onFull: () -> Unit,
    expanded: androidx.compose.runtime.MutableState<Boolean>,
) {
    // Setting expanded to false before onIncremental or onFull runs lets the handler reopen the
    // menu if it needs to.
    DropdownMenuItem(
        text = { Text(stringResource(R.string.nt5_scan_incremental)) },
        onClick = {
            expanded.value = false
            onIncremental()
        },
        leadingIcon = { Icon(AppIcons.HierarchyScan(), null) },
    )
    DropdownMenuItem(
        text = { Text(stringResource(R.string.nt5_scan_full)) },
        onClick = {
            expanded.value = false
            onFull()
        },
        leadingIcon = { Icon(AppIcons.SyncOutline(), null) },
    )
}
