/*
 * Draws the two-segment switcher between saved routers and a new connection. The caller supplies
 * the selected index and a selection callback, so the selection is held outside this class. A
 * click reports its position through the callback, and the caller passes the new index back on the
 * next composition.
 */
package app.login

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/**
 * badgeCount is attached only to the saved tab. selectedIndex is compared against positions 0 and
 * 1, so any other value leaves both segments unselected.
 */
internal class ConnectionTabsContent(
    private val badgeCount: Int,
    private val selectedIndex: Int,
    private val onSelect: (Int) -> Unit,
) : @Composable (SingleChoiceSegmentedButtonRowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: SingleChoiceSegmentedButtonRowScope) {
        // The segmented-row scope is needed to call SegmentedButton and Modifier.weight inside it.
        with(scope) {
            // Each triple holds a string resource, an icon and a count, and the list order sets
            // the index. Index 0 is the saved tab carrying badgeCount, and index 1 is the
            // new-connection tab with a count of 0. The whole triple goes to
            // ConnectionWorkspaceRowContent as the label. itemShape(index, 2) picks corner shapes
            // by position among two buttons. weight(1f) gives each segment half the row.
            listOf(
                Triple(R.string.login_tab_saved, AppIcons.saveIcon(), badgeCount),
                Triple(R.string.login_tab_new_connection, AppIcons.addIcon(), 0),
            ).forEachIndexed { index, item ->
                SegmentedButton(
                    selected = selectedIndex == index,
                    onClick = { onSelect(index) },
                    shape = SegmentedButtonDefaults.itemShape(index, 2),
                    modifier = Modifier.weight(1f),
                    icon = { Icon(item.second, null, Modifier.size(18.dp)) },
                    label = ConnectionWorkspaceRowContent(item),
                )
            }
        }
    }
}
