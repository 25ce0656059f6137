/*
 * Draws one network interface as a row: a status icon tinted by whether the interface is running,
 * its name with type and a running or stopped label, and, at the far end, upload and download
 * rates when known. InterfaceStatusCard is a composable function of ColumnScope, so an instance
 * can be called inside a Column; the untyped three-argument invoke forwards to ComposableBridge.
 * The running flag is read once and drives the icon, tint and label together.
 */
package ui.alerts

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.network2.InterfaceStatus
import app.icons.AppIcons
import app.navigation.UiHelpers
import app.theme.LocalExtColors
import com.galnemex.mikrotik.R

class InterfaceStatusCard(val interfaceStatus: InterfaceStatus) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    /**
     * The ColumnScope argument is unused; the layout depends only on interfaceStatus.
     */
    @Composable
    override fun invoke(scope: ColumnScope) {
        val isRunning = interfaceStatus.running
        val tx = interfaceStatus.txRate
        val rx = interfaceStatus.rxRate

        val statusIcon = if (isRunning) AppIcons.checkIcon() else AppIcons.stoppedIcon()
        val statusColor = if (isRunning) {
            // The success colour comes from the app's extended colours through a composition
            // local, because the Material colour scheme has no success role.
            LocalExtColors.current.success
        } else {
            MaterialTheme.colorScheme.error
        }

        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                imageVector = statusIcon,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = statusColor
            )
            Spacer(modifier = Modifier.width(12.dp))
            // weight comes from the enclosing Row's scope, so this column takes all width left
            // after the icon and pushes the rate column to the end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = interfaceStatus.name,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = "${interfaceStatus.type ?: ""} - ${if (isRunning) stringResource(R.string.dashboard_iface_status_running) else stringResource(R.string.iface_status_stopped)}",
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // The rate column appears only if at least one rate is known, and each arrow line is
            // shown on its own; rates are printed as given, with no unit added here.
            if (tx != null || rx != null) {
                Column(horizontalAlignment = Alignment.End) {
                    if (tx != null) {
                        Text(text = "↑ $tx", style = MaterialTheme.typography.bodySmall)
                    }
                    if (rx != null) {
                        Text(text = "↓ $rx", style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
    }
}
