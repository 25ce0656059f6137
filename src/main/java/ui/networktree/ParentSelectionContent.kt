/*
 * Lays out a parent picker: a hint, a search field, a candidate count, and a tappable list of
 * candidates. The field only writes the text to the caller-owned queryState. The candidates are
 * drawn exactly as passed in, so any filtering by the query must happen in the caller. Tapping a
 * row hands that candidate to onSelect.
 */
package ui.networktree

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

@Composable
fun ParentSelectionContent(
    queryState: MutableState<String>,
    candidates: List<Any>,
    itemLabels: Map<Any, String>,
    onSelect: (Any) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            stringResource(R.string.nt_map_parent_same_port_hint),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        // Each edit is written straight into queryState, so the caller's state is the only place
        // the text lives.
        OutlinedTextField(
            value = queryState.value,
            onValueChange = { queryState.value = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(stringResource(R.string.nt_devices_search_hint)) },
            singleLine = true,
        )
        // The count comes from candidates.size as given and reads zero when the list is empty.
        Text(stringResource(R.string.nt_v2_set_child_count, candidates.size), style = MaterialTheme.typography.labelMedium)
        if (candidates.isEmpty()) {
            Text(stringResource(R.string.nt_map_no_parent_candidates))
        } else {
            // The list is capped at 360dp of height, so long lists scroll inside it instead of
            // stretching the column.
            LazyColumn(modifier = Modifier.fillMaxWidth().heightIn(max = 360.dp)) {
                // LazyColumn needs unique keys, so no two candidates may be equal and share the
                // same label.
                items(candidates, key = { n -> n to itemLabels[n] }) { node ->
                    TextButton(
                        onClick = { onSelect(node) },
                        modifier = Modifier.fillMaxWidth(),
                        contentPadding = PaddingValues(horizontal = 6.dp, vertical = 6.dp),
                    ) {
                        // A candidate with no entry in itemLabels shows a dash, and labels are
                        // limited to one line.
                        Text(itemLabels[node] ?: "—", maxLines = 1)
                    }
                }
            }
        }
    }
}
