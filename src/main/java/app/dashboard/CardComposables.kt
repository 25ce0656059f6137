/*
 * Dialogs and small rows for the dashboard's user queries. HotspotUserQueryDialog draws everything
 * from DashboardUiState and changes none of it: username edits, query taps and dismissal go
 * straight to the caller's callbacks, and only the highlighted result is kept locally. While
 * hotspotQueryWorking is true, the input and button lock and a spinner replaces the results.
 * QueryServicePickerDialog lets the user choose between two query paths, and the second can be
 * switched off. QueryValue, LoadingStateRow and StatusText are the building blocks the query
 * dialog uses to show its outcome.
 */
package app.dashboard

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.galnemex.mikrotik.R

@Composable
fun HotspotUserQueryDialog(
    state: DashboardUiState,
    onDismiss: () -> Unit,
    onUsernameChange: (String) -> Unit,
    onQuery: () -> Unit
) {
    val results = state.hotspotQueryResults
    val context = LocalContext.current
    // Keyed on results, so each new result list resets the choice to the first item's id, or to
    // null when there are no results. The choice lives only in this composition and is never
    // passed to a callback.
    val selectedHotspotUserId = remember(results) { mutableStateOf(results?.firstOrNull()?.id) }
    // The confirm slot is left empty, so the close button and dismissing from outside the dialog
    // are the only ways out, and both call onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = { Button(onClick = onDismiss) { Text(stringResource(R.string.dialog_close)) } },
        title = { Text(stringResource(R.string.dashboard_34), maxLines = 1, overflow = TextOverflow.Ellipsis) },
        text = {
            Column(
                Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Locked while a query runs, so the username cannot change under a request that is
                // in flight.
                OutlinedTextField(
                    value = state.hotspotQueryUsername,
                    onValueChange = onUsernameChange,
                    singleLine = true,
                    label = { Text(stringResource(R.string.dashboard_35)) },
                    enabled = !state.hotspotQueryWorking,
                    modifier = Modifier.fillMaxWidth()
                )
                // The same flag disables the button and shows "..." instead of its label, which
                // stops a second query from starting before the first ends.
                FilledTonalButton(onClick = onQuery, enabled = !state.hotspotQueryWorking) {
                    Text(if (state.hotspotQueryWorking) "..." else stringResource(R.string.dashboard_33))
                }
                when {
                    // Branch order matters: the working check comes first, so the spinner wins
                    // even when results from an earlier query are still in state. Next, null and
                    // empty results both show the empty-status text. Exactly one result shows a
                    // label/value row. Two or more results, for example three users, show three
                    // radio rows.
                    state.hotspotQueryWorking -> LoadingStateRow(message = stringResource(R.string.dashboard_10))
                    results.isNullOrEmpty() -> StatusText(stringResource(R.string.dashboard_9), MaterialTheme.colorScheme.onSurfaceVariant)
                    results.size == 1 -> {
                        val item = results.firstOrNull()
                        // A null name shows as an empty string, which QueryValue then displays as
                        // a dash.
                        if (item != null) QueryValue(context.getString(R.string.dashboard_35), item.name.orEmpty())
                    }
                    else -> {
                        // Both the whole row and the radio button set the same id, so a tap
                        // anywhere on the row selects it. Items that share an id would show as
                        // selected together.
                        results.forEach { item ->
                            Row(
                                modifier = Modifier.fillMaxWidth().clickable { selectedHotspotUserId.value = item.id },
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                RadioButton(
                                    selected = selectedHotspotUserId.value == item.id,
                                    onClick = { selectedHotspotUserId.value = item.id }
                                )
                                Text(item.name.orEmpty())
                            }
                        }
                    }
                }
            }
        }
    )
}

/**
 * A two-choice picker whose buttons only forward the tap. The first button is always enabled,
 * while the second follows secondaryEnabled. Neither button closes the dialog itself, so the
 * caller must do that if needed.
 */
@Composable
fun QueryServicePickerDialog(
    secondaryEnabled: Boolean,
    onDismiss: () -> Unit,
    onHotspot: () -> Unit,
    onUserManager: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = { Button(onClick = onDismiss) { Text(stringResource(R.string.dialog_close)) } },
        icon = { Icon(painter = painterResource(R.drawable.ic_hotspot), contentDescription = null) },
        title = { Text(stringResource(R.string.dashboard_48)) },
        text = {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.fillMaxWidth()
            ) {
                FilledTonalButton(onClick = onHotspot, shape = CircleShape) { Text(stringResource(R.string.dashboard_49)) }
                FilledTonalButton(onClick = onUserManager, enabled = secondaryEnabled, shape = CircleShape) { Text(stringResource(R.string.dashboard_50)) }
            }
        }
    )
}

/**
 * A label/value pair laid out side by side and aligned to the top, so a value that wraps keeps its
 * label at the first line.
 */
@Composable
internal fun QueryValue(label: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The weights 1 and 1.2 split the width left after the 8dp gap, so the label gets 1/2.2
        // (about 45%) and the value 1.2/2.2 (about 55%).
        Text(
            label,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        // Blank values, including whitespace-only ones, show an em dash so the row never looks
        // empty.
        Text(
            if (value.isBlank()) "—" else value,
            modifier = Modifier.weight(1.2f),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/** A small spinner with the message beside it, shown while a query runs. */
@Composable
private fun LoadingStateRow(message: String) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
        // A 16dp indicator with a 2dp stroke keeps the spinner about the height of small body
        // text.
        CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp)
        Text(message, style = MaterialTheme.typography.bodySmall)
    }
}

/** One line of status text in the given colour. */
@Composable
private fun StatusText(text: String, color: Color) {
    Text(text, color = color, style = MaterialTheme.typography.bodySmall)
}
