/*
 * Draws a titled card holding a single-choice segmented row of count tabs. The caller keeps
 * selectedIndex and updates it through onSelect, so the row itself holds no selection state. Tab 0
 * is the connect tab with the login icon, and every other index shares the tools title and a short
 * text badge in place of an icon.
 */
package app.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

@Composable
fun ColumnScope.ConnectionWorkspaceCard(
    selectedIndex: Int,
    count: Int,
    onSelect: (Int) -> Unit,
) {
    Column(
        modifier = Modifier.padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.login_workspace_title),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelMedium,
        )
        // One SegmentedButton is emitted per index in 0 until count, so a count of 0 renders an
        // empty row, and a selectedIndex outside that range leaves no button selected.
        SingleChoiceSegmentedButtonRow(
            modifier = Modifier.fillMaxWidth()
        ) {
            (0 until count).forEach { index ->
                val title = if (index == 0) {
                    stringResource(R.string.connection_tab_connect)
                } else {
                    stringResource(id = R.string.connection_tab_persian_tools)
                }
                // itemShape uses index and count to round only the outer corners; with count 2,
                // index 0 gets the start corners and index 1 the end corners.
                SegmentedButton(
                    selected = selectedIndex == index,
                    onClick = { onSelect(index) },
                    shape = SegmentedButtonDefaults.itemShape(index = index, count = count),
                    icon = {
                        if (index == 0) {
                            Icon(
                                imageVector = AppIcons.loginIcon(),
                                contentDescription = null,
                                modifier = Modifier.size(18.dp),
                            )
                        } else {
                            // For tabs after the first, a short bold text stands in for the icon.
                            Text(
                                text = stringResource(R.string.connection_tab_persian_tools_short),
                                style = MaterialTheme.typography.labelMedium,
                                fontWeight = FontWeight.Bold,
                            )
                        }
                    },
                    label = { Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis,style=MaterialTheme.typography.labelMedium, fontWeight = FontWeight.Bold,) },
                )
            }
        }
    }
}
