/*
 * Lays out an overview card's body as a padded column. A wrapping row holds the active-clients
 * content, and a full-width workspace overview below it receives the action callback.
 */
package ui.networktools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.hotspot.ActiveClientsContent

@Composable
fun ColumnScope.WorkspaceOverviewCardContent(
    state: UiState,
    title: String,
    windowStart: Long,
    windowEnd: Long,
    onAction: ValueCallback
) {
    // Adds 10dp of padding around the card body and 8dp of space between the clients row and the
    // overview.
    Column(
        modifier = Modifier.padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    )
    {

        FlowRow(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {

            // Only this content receives the title and the windowStart..windowEnd range; onAction
            // is not passed to it.
            ActiveClientsContent(state, title, windowStart, windowEnd)

        }

        // A full-width box gives the overview content the card's width constraints to lay out
        // within.
        BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {

            NetworkWorkspaceOverviewContent(
                state =state,
                onAction = onAction,
            )
        }
    }
}
