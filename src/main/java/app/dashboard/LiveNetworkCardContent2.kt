/*
 * Lays out the live-network dashboard card as a column of four parts spaced 8dp apart: a tappable
 * summary surface, a row of download and upload rate tiles, a row of hotspot and device count
 * tiles, and a small traffic chart. All values come from one DashboardUiState, and each callback
 * drives exactly one element: onClick the surface, onHotspotClick and onDevicesClick their count
 * tiles, and onRefresh the chart.
 */
package app.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/**
 * Implements the composable function type, so an instance can be passed as a content lambda; state
 * and callbacks are held as properties and read on each invoke.
 */
class LiveNetworkCardContent2(
    val onClick: () -> Unit,
    val uiState: DashboardUiState,
    val onRefresh: () -> Unit,
    val onHotspotClick: () -> Unit,
    val onDevicesClick: () -> Unit,
) : @Composable () -> kotlin.Unit {
    @Composable
    override operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Surface(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                color = MaterialTheme.colorScheme.surfaceContainerHigh,
            ) {
                // The summary inside the surface is built from the whole uiState, and tapping
                // anywhere on the surface calls onClick.
                LiveNetworkCardContent(liveNetwork = uiState).Content()
            }
            // Both tiles take weight(1f), so they split the row width equally after the 8dp gap.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                MiniStatCard(
                    modifier = Modifier.weight(1f),
                    label = stringResource(R.string.graph_download),
                    value = formatRate(uiState.txBitsPerSecond),
                    icon = AppIcons.downloadIcon(),
                    iconTint = Color(0xFF586CE0),
                )
                MiniStatCard(
                    modifier = Modifier.weight(1f),
                    label = stringResource(R.string.graph_upload),
                    value = formatRate(uiState.rxBitsPerSecond),
                    icon = AppIcons.uploadIcon(),
                    iconTint = Color(0xFF0C9B78),
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // A null count shows as a dash rather than "null", so a value not yet loaded reads
                // as "—", while for example 3 shows as "3".
                SecondaryDashboardCardNumbers(
                    title = stringResource(R.string.label_hotspot_active),
                    count = uiState.hotspotActiveCount?.toString() ?: "—",
                    titleIcon = AppIcons.hotspotIcon(),
                    onClick = onHotspotClick,
                    modifier = Modifier.weight(1f),
                )
                SecondaryDashboardCardNumbers(
                    title = stringResource(R.string.devices_card_title),
                    count = uiState.neighborsCount?.toString() ?: "—",
                    titleIcon = AppIcons.devicesIcon(),
                    onClick = onDevicesClick,
                    modifier = Modifier.weight(1f),
                )
            }
            // The chart gets the traffic history, the interface name and onRefresh; the last two
            // arguments are passed positionally as null and true.
            miniTrafficChart(
                uiState.trafficHistory,
                uiState.trafficInterfaceName,
                onRefresh,
                null,
                true,
            )
        }
    }
}
