package ui.about

import androidx.compose.material3.TabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galnemex.mikrotik.R

/**
 * The account hub's section tabs: 0 the account overview, 1 the backup and sync list, 2 support
 * and about. [selected] outside 0..2 highlights the last tab, as the hub then shows that section.
 */
@Composable
fun AccountHubSectionTabs(selected: Int, onSelect: (Int) -> Unit) {
    val labels = listOf(
        stringResource(R.string.workspace_nav_account),
        stringResource(R.string.nav_backup),
        stringResource(R.string.support_title),
    )
    TabRow(selectedTabIndex = selected.coerceIn(0, labels.lastIndex)) {
        labels.forEachIndexed { index, label ->
            Tab(selected = index == selected, onClick = { onSelect(index) }, text = { Text(label, maxLines = 1) })
        }
    }
}
