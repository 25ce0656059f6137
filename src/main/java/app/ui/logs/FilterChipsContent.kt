/*
 * Renders the log topic filter: a header row with a label and a clear button, then a horizontally
 * scrolling row with one FilterChip per topic. Topics, active filters and the language flag are
 * all read from uiState, and every click goes to the view model through a debounced handler. A
 * chip's selected look therefore changes only after the view model publishes new state.
 */
package app.ui.logs

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.LocalExtColors
import app.ui.common.SharedUiComponents
import com.galnemex.mikrotik.R

@Composable
fun AnimatedVisibilityScope.FilterChipsContent(viewModel: LogsViewModel, uiState: State<LogUiState>) {
    // Reading uiState.value here subscribes this composable to the state, so it recomposes
    // whenever a new LogUiState is published.
    val topics = uiState.value.allTopics
    val activeFilters = uiState.value.activeTopicFilters

    Column(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header row; the reset button shows only while a filter is active
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = stringResource(R.string.log_10), style = MaterialTheme.typography.labelMedium, modifier = Modifier.padding(end = 8.dp))
            if (activeFilters.isNotEmpty()) {
                // Keyed on viewModel, this keeps one action instance across recompositions instead
                // of creating a new one each time; the 5 is passed to ResetStateAction unchanged.
                val onClick = remember(viewModel) { ResetStateAction(viewModel, 5) }
                TextButton(onClick = SharedUiComponents.rememberDebouncedClick(onClick), content = { Text(stringResource(R.string.action_clear_filters)) })
            }
        }
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top
        ) {
            // sorted() returns a new list in natural string order on each recomposition, so for
            // example system, dhcp, firewall is shown as dhcp, firewall, system, whatever order
            // the state holds.
            for (topic in topics.sorted()) {
                val selected = activeFilters.contains(topic)
                val arabic = uiState.value.useArabic
                // A topic without an entry in TOPIC_TRANSLATIONS falls back to its raw name. Only
                // the label is translated; the raw topic is still what gets checked and toggled.
                val topicText = if (arabic) LogsViewModel.TOPIC_TRANSLATIONS[topic] ?: topic else topic
                // Keyed on viewModel and topic, so each chip keeps a lambda that toggles exactly
                // its own topic even when the sorted order shifts.
                val onClick = remember(viewModel, topic) { { viewModel.toggleTopicFilter(topic) } }
                FilterChip(
                    selected = selected,
                    onClick = SharedUiComponents.rememberDebouncedClick(onClick),
                    label = { Text(topicText) },
                    colors = FilterChipDefaults.filterChipColors(selectedContainerColor = LocalExtColors.current.accentPrimary80, selectedLabelColor = LocalExtColors.current.accentPrimary10)
                )
            }
        }

    }

}
