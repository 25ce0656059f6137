/*
 * Lays out the extra settings screen as one scrolling column: a hotspot servers card and a system
 * monitoring card, then an error card when the state holds a non-blank error, then closing space.
 * Server counts are derived from the state's server list, and every user action is passed straight
 * through as a view model method reference. The wide flag only changes whether the two cards sit
 * side by side or stack.
 */
package app.ui.extrasettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun ExtraSettingsV7Content(
    padding: PaddingValues,
    contentPadding: PaddingValues,
    wide: Boolean,
    viewModel: ExtraSettingsV7ViewModel,
    uiState: State<UiState>
) {
    // The outer paddings come before verticalScroll so they stay fixed, while the 16dp padding
    // after it scrolls with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .padding(contentPadding)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Reading uiState.value inside the composable makes this content recompose when the state
        // changes.
        val state = uiState.value
        // Example: five servers with two disabled give disabledCount 2 and enabledCount 3, so the
        // card gets 3 active out of 5 total.
        val disabledCount = state.servers.count { it.disabled }
        val enabledCount = state.servers.size - disabledCount

        if (wide) {
            // Wide layout: servers + monitoring side by side with equal weights
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Both cards take weight 1f, so each gets half of the row width left after the
                // 16dp gap.
                HotspotServersSettingsCard(
                    isLoadingServers = state.serversLoading,
                    hotspotServers = state.serversCount,
                    activeServers = enabledCount,
                    totalServers = enabledCount + disabledCount,
                    allServersDisabled = state.allServersDisabled,
                    onToggle = viewModel::requestToggleServers,
                    onRefresh = viewModel::refreshServers,
                    modifier = Modifier.weight(1f)
                )

                SystemMonitoringSettingsCard(
                    enabled = state.monitoringEnabled,
                    enabledCategories = state.monitoringTopics,
                    onToggleMonitoring = viewModel::toggleMonitoring,
                    onToggleCategory = viewModel::toggleMonitoringTopic,
                    modifier = Modifier.weight(1f)
                )
            }
        } else {

            // ── Hotspot Servers ──
            HotspotServersSettingsCard(
                isLoadingServers = state.serversLoading,
                hotspotServers = state.serversCount,
                activeServers = enabledCount,
                totalServers = enabledCount + disabledCount,
                allServersDisabled = state.allServersDisabled,
                onToggle = viewModel::requestToggleServers,
                onRefresh = viewModel::refreshServers
            )

            // ── System Monitoring ──
            SystemMonitoringSettingsCard(
                enabled = state.monitoringEnabled,
                enabledCategories = state.monitoringTopics,
                onToggleMonitoring = viewModel::toggleMonitoring,
                onToggleCategory = viewModel::toggleMonitoringTopic
            )

        }
        // ── Error display ──
        if (state.error != null && !state.error.isBlank()) {

            // A null or blank error, such as only spaces, shows no card; the check before it also
            // lets state.error be passed as a non-null String.
            Card(
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.errorContainer
                )
            ) {
                 Text(state.error, color = MaterialTheme.colorScheme.onErrorContainer, modifier = Modifier.padding(12.dp))
            }
        }

        // With the column's 16dp spacing before it and 16dp padding after, this leaves 64dp below
        // the last card at the end of the scroll.
        Spacer(Modifier.height(32.dp))
    }
}
