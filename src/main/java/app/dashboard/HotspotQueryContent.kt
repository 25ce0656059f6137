package app.dashboard

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PersonSearch
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.HotspotUserRow
import com.galnemex.mikrotik.R

/**
 * Body of the hotspot user query dialog: username field, query button,
 * error text and results.
 *
 *  - When the query yields more than one row and none is chosen yet, a
 *    dropdown ([CardSearchMatches]) lets the user pick one by name / profile.
 *  - The details card is shown for the chosen row.
 */
@Composable
fun HotspotQueryContent(
    state: DashboardUiState,
    onQueryChange: (String) -> Unit,
    onConfirm: () -> Unit,
    selectedFilter: MutableState<String?>,
    context: Context,
) {
    // The height is capped at 520dp so a long result list scrolls inside the dialog.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 520.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        OutlinedTextField(
            value = state.hotspotQueryUsername,
            onValueChange = onQueryChange,
            label = { Text(stringResource(R.string.dashboard_query_hotspot_username)) },
            leadingIcon = { Icon(Icons.Filled.PersonSearch, contentDescription = null) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        // Querying is blocked while the username is blank, a query is running, or the router is
        // being switched.
        Button(
            onClick = onConfirm,
            enabled = !state.hotspotQueryUsername.isBlank() &&
                !state.hotspotQueryWorking &&
                !state.isSwitchingRouter,
            modifier = Modifier.fillMaxWidth(),
        ) {
            QueryButtonContent(state)
        }

        // ── Errors ───────────────────────────────────────────────
        state.hotspotQueryError?.let { err ->
            Text(text = err, color = MaterialTheme.colorScheme.error)
        }

        // ── Results + filter dropdown ───────────────────────────
        val rows = state.hotspotQueryResults
        // A null list means no query has finished yet, so nothing below is shown; an empty list
        // instead shows the "no match" text.
        if (rows != null) {
            if (rows.isEmpty()) {
                Text(stringResource(R.string.dashboard_query_hotspot_empty))
            }
            // If 2+ rows match and none chosen yet, show the dropdown so the
            // user picks exactly which instance to inspect.
            if (rows.size > 1 && selectedFilter.value == null) {
                // Pairs are built in the same order as rows, so the index passed to onSelect maps
                // straight back to rows[idx]; a null name or profile is shown as an empty string.
                CardSearchMatches(
                    matches = rows.map { u -> (u.name ?: "") to (u.profile ?: "") },
                    enabled = !state.hotspotQueryWorking,
                    onSelect = { idx -> selectedFilter.value = rows[idx].id },
                )
            }
            // Offer a way to clear the selection and reopen the dropdown.
            if (rows.size > 1 && selectedFilter.value != null) {
                // Setting the selection back to null hides the details and brings back the match
                // dropdown.
                TextButton(onClick = { selectedFilter.value = null }) {
                    Text(stringResource(R.string.dashboard_indexer_rename))
                }
            }
            // Render details for the selected row only.
            val toRender: List<HotspotUserRow> = rows.filter { u ->
                u.id == selectedFilter.value && selectedFilter.value != null
            }
            // Rows sharing the selected id each get their own card.
            toRender.forEach { row ->
                Card(modifier = Modifier.fillMaxWidth()) {
                    HotspotUserDetailsContent(row, row.raw, context)
                }
            }
        }
    }
}
