/*
 * Renders a list of bridge ports. It starts with a header showing an icon and the number of ports,
 * then draws one tinted row for each entry in ports, in list order. Each row takes its colors from
 * port.disabled. It shows the interface name, then a detail line with bridge, role and hardware
 * tags, then an optional comment and a trailing disabled label. All text comes from string
 * resources or the port fields, with a dash for missing names.
 */
package app.ui.bridge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppIcons
import app.network2.BridgePortInfo
import app.theme.LocalExtColors
import com.galnemex.mikrotik.R

/**
 * Holds the ports to draw. Rows appear in the same order as this list, so any sorting must be done
 * before the instance is built.
 */
class BridgePortsSection(val ports: List<BridgePortInfo>) {
    /**
     * Called like a function from a composable context. It emits a single padded Column. With an
     * empty list the header shows a count of 0 and no rows follow.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(modifier = Modifier.padding(14.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    AppIcons.BridgePort,
                    null,
                    Modifier.size(20.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
                Spacer(Modifier.width(6.dp))
                // The count passed to bridge_hosts_33 is the full list size, so disabled ports are
                // counted too.
                Text(
                    stringResource(R.string.bridge_hosts_33, ports.size),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleSmall
                )
            }
            Spacer(Modifier.height(10.dp))
            // Each port gets one row followed by a 6dp gap. The look of the row depends only on
            // that port's fields.
            for (port in ports) {
                // portHwColor holds port.disabled, not port.hw. Only an explicit true counts as
                // disabled, so a null or false flag both get the success color.
                val portHwColor = port.disabled
                val portRole = port.role
                // Disabled ports are tinted with the error color, enabled ones with the success color
                val portRowBg = if (portHwColor == true) {
                    MaterialTheme.colorScheme.error
                } else {
                    LocalExtColors.current.success
                }
                // Clipping to the 10dp rounded shape before applying the background makes the 6%
                // tint follow the rounded corners instead of filling a square.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(10.dp))
                        .background(portRowBg.copy(alpha = 0.06f))
                        .padding(horizontal = 10.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon circle applies the same disabled-or-success rule at 12% alpha,
                    // which is twice the row tint, so the circle stands out against the row.
                    val iconBg = if (portHwColor == true) {
                        MaterialTheme.colorScheme.error
                    } else {
                        LocalExtColors.current.success
                    }
                    Box(
                        modifier = Modifier
                            .size(28.dp)
                            .clip(CircleShape)
                            .background(iconBg.copy(alpha = 0.12f)),
                        contentAlignment = Alignment.Center
                    ) {
                        // The icon itself uses the chosen color at full opacity, on the same
                        // disabled rule.
                        val statusColor = if (portHwColor == true) {
                            MaterialTheme.colorScheme.error
                        } else {
                            LocalExtColors.current.success
                        }
                        Icon(
                            AppIcons.BridgePort,
                            null,
                            Modifier.size(16.dp),
                            tint = statusColor
                        )
                    }
                    Spacer(Modifier.width(10.dp))
                    // weight(1f) gives this column whatever width is left after the icon and
                    // spacer. That pushes the disabled label to the row's right edge.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            port.interfaceName ?: "-",
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.bodyMedium
                        )
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // A null bridge name is passed as a dash into the bridge_prefix
                            // format, the same way a null interface name is shown above.
                            Text(
                                stringResource(R.string.bridge_prefix, port.bridge ?: "-"),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                fontSize = 10.sp
                            )
                            // The role text is added only when it contains non-space characters.
                            // Null, empty or whitespace-only roles add nothing to the detail line.
                            if (!portRole.isNullOrBlank()) {
                                Text(
                                    stringResource(R.string.bridge_hosts_35, portRole),
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    fontSize = 10.sp
                                )
                            }
                            // The hardware tag appears only when hw is true. Null and false both
                            // show nothing.
                            if (port.hw == true) {
                                Text(
                                    stringResource(R.string.bridge_hw_label),
                                    color = LocalExtColors.current.success,
                                    fontSize = 10.sp,
                                    fontWeight = FontWeight.SemiBold
                                )
                            }
                        }
                        // The comment line appears only for a non-blank comment, and that check
                        // lets port.comment be passed below as a non-null string.
                        if (!port.comment.isNullOrBlank()) {
                            Text(
                                port.comment,
                                color = MaterialTheme.colorScheme.secondary,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                    // The trailing text label repeats the disabled state for the same condition
                    // that selects the error tints.
                    if (portHwColor == true) {
                        Text(
                            stringResource(R.string.um_status_disabled),
                            color = MaterialTheme.colorScheme.error,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
                // The gap follows every row, including the last one.
                Spacer(Modifier.height(6.dp))
            }
        }
    }
}
