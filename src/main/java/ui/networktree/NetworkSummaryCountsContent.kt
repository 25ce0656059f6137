/*
 * Shows four labelled totals (online, offline, unknown, devices) as separate Text items, leaving
 * spacing and wrapping to the caller's FlowRow.
 */
package ui.networktree

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.theme.LocalExtColors
import com.galnemex.mikrotik.R

/**
 * As an extension on FlowRowScope it can only be called inside a FlowRow content block, and it
 * adds no container of its own.
 */
@Composable
fun FlowRowScope.NetworkSummaryCountsContent(onlineCount: Int, offlineCount: Int, unknownCount: Int, deviceCount: Int) {
    Text(stringResource(R.string.nt_map_online, onlineCount), color = LocalExtColors.current.success, style = MaterialTheme.typography.labelMedium)
    Text(stringResource(R.string.nt_map_offline, offlineCount), color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.labelMedium)
    Text(stringResource(R.string.nt_map_unknown, unknownCount), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
    // The device total is set apart by bold weight and keeps the default text color.
    Text(stringResource(R.string.nt_map_devices, deviceCount), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelMedium)
}
