/*
 * Lays out a comparison card inside a column: a bold title, then a row holding two router metric
 * columns around a centred "vs" label. Both columns receive the same router list. Each column
 * highlights its own selected id and sends clicks to its own callbacks: the left column uses the
 * item callbacks and the right column uses the vs callbacks.
 */
package app.garlerex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

/**
 * Content of the router comparison card: a title and two router metric columns separated by a "vs" label.
 */
class RouterComparisonCardContent(
    val routers: List<RouterStatus>,
    val selectedKey: String?,
    val onItemClick: (String) -> Unit,
    val onItemLongClick: () -> Unit,
    val onItemAction: () -> Unit,
    val vsKey: String?,
    val onVsItemClick: (String) -> Unit,
    val onVsItemLongClick: () -> Unit,
    val onVsItemAction: () -> Unit
) {

    @Composable
    operator fun ColumnScope.invoke() {
        // The inner column adds 12dp padding around the card content and 10dp gaps between the
        // title and the row.
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Text(
                text = stringResource(R.string.garlerex_compare),
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.primary
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The long-click and action callbacks are passed on as onConnect and onTerminal.
                // weight(1f) on both side columns splits the width left over after the label and
                // the 8dp gaps evenly between them.
                RouterMetricsColumn(
                    modifier = Modifier.weight(1f),
                    list = routers,
                    selectedId = selectedKey,
                    onSelectRouter = onItemClick,
                    onConnect = onItemLongClick,
                    onTerminal = onItemAction
                )

                // The row aligns its children to the top, so this 32dp top padding is what moves
                // the label down from the row's top edge.
                Column(
                    modifier = Modifier.padding(top = 32.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.garlerex_vs),
                        style = MaterialTheme.typography.labelSmall,
                        fontWeight = FontWeight.Bold,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }

                // Both columns get the same list and separate selected ids, so one router can be
                // selected on both sides at once.
                RouterMetricsColumn(
                    modifier = Modifier.weight(1f),
                    list = routers,
                    selectedId = vsKey,
                    onSelectRouter = onVsItemClick,
                    onConnect = onVsItemLongClick,
                    onTerminal = onVsItemAction
                )
            }
        }
    }
}
