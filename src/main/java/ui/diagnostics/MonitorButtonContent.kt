package ui.diagnostics

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.icons.AppIcons
import app.router.InterfaceRequirement
import app.router.RogueDhcpReport

import com.galnemex.mikrotik.R

@Composable
fun RowScope.MonitorButtonContent(rogue: RogueDhcpReport) {
    // The icon stays the same for both outcomes; only the label changes.
    Icon(AppIcons.RogueActionIcon, contentDescription = null, modifier = Modifier.size(20.dp))
    Spacer(Modifier.width(8.dp))
    Text(
        stringResource(
            when (rogue.outcome) {
                // Only a confirmed rogue offers quarantine. Every other outcome offers to enable
                // monitoring, so new enum values fall back to that label.
                InterfaceRequirement.ROGUE_CONFIRMED -> R.string.w3_rogue_quarantine_button
                else -> R.string.w3_rogue_enable_monitor_button
            }
        )
    )
}
