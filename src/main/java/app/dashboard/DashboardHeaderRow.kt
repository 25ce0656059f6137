package app.dashboard

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.settings2.SavedRouter
import app.ui.common.ColumnSpec
import com.galnemex.mikrotik.R

/**
 * Header for one saved router: its name, then host:port and its availability label on one row.
 */
private class DashboardHeaderRow(
    private val router: SavedRouter,
    private val selected: Boolean,
    private val status: ColumnSpec,
    private val contentColor: Color
) : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)
    @Composable
    override fun invoke() {
        Column {
            val credentials = router.credentials
            // The selected router is shown in the primary colour and in bold.
            Text(
                text = router.label,
                color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With weight and fill = false, the address takes only the width it needs. When
                // space runs out it shrinks and ends in an ellipsis, so the status label stays
                // visible.
                Text(
                    text = "${credentials.host}:${credentials.port}",
                    modifier = Modifier.weight(1f, fill = false),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelSmall
                )
                // Status order: checking, online, offline.
                val statusLabel = when (status.ordinal) {
                    // The label depends on the ordinal position of ColumnSpec, not its names.
                    // Reordering or adding constants changes the labels or throws.
                    0 -> R.string.router_availability_checking
                    1 -> R.string.router_availability_online
                    2 -> R.string.router_availability_offline
                    else -> throw NoWhenBranchMatchedException()
                }
                Text(
                    text = stringResource(statusLabel),
                    color = contentColor,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}
