/*
 * Draws the inside of a device card in the network tree as one Compose column, top to bottom: a
 * status row, the device name, the IP address, an optional detail line, and a bottom row with
 * signal and client count. The caller passes the name, subtitle, status color, badge text and
 * whether to show clients. Everything else is read from the AccessPointDevice. A weighted spacer
 * in the middle pins the bottom row to the card's lower edge, so the layout fills whatever size
 * the parent gives it.
 */
package ui.networktree

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Wifi
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.AccessPointDevice
import com.galnemex.mikrotik.data.model.DeviceReachabilityStatus
import com.galnemex.mikrotik.data.model.NetworkDeviceRole
import app.topology2.SignalQuality

/**
 * statusColor tints the badge square, the badge text and the right-hand dot, so all three always
 * match. showClientCount only decides whether the client pill in the bottom row is drawn.
 */
@Composable
internal fun DeviceNodeCardContent(
    device: AccessPointDevice,
    name: String,
    subtitle: String,
    statusColor: Color,
    badgeLabel: String,
    showClientCount: Boolean,
) {
    val boxModifier = Modifier.fillMaxSize().padding(6.dp)

    Column(modifier = boxModifier) {
        // ── Top row: status icon + badge + dot ───────────────
        Row(verticalAlignment = Alignment.CenterVertically) {
            // An 18dp rounded square filled with statusColor at 20% alpha. Inside it, a circle in
            // full statusColor fills the whole square.
            Surface(
                modifier = Modifier.size(18.dp),
                shape = RoundedCornerShape(4.dp),
                color = statusColor.copy(alpha = 0.2f),
                content = {
                    Box(
                        modifier = Modifier.fillMaxSize()
                            .background(color = statusColor, shape = CircleShape)
                    )
                }
            )
            Spacer(Modifier.width(4.dp))
            Text(
                badgeLabel, style = MaterialTheme.typography.labelSmall,
                color = statusColor, fontWeight = FontWeight.Bold, fontSize = 9.sp
            )
            // This spacer takes all the free width in the row, which pushes the 6dp dot to the
            // right end.
            Spacer(Modifier.weight(1f))
            // Small dot for status
            Box(
                modifier = Modifier
                    .size(6.dp)
                    .clip(CircleShape)
                    .background(statusColor)
            )
        }

        // The name is grey only when reachabilityStatus is OFFLINE; every other status shows it in
        // white.
        Spacer(Modifier.height(4.dp))

        // ── Name ─────────────────────────────────────────────
        Text(
            name,
            style = MaterialTheme.typography.labelMedium,
            color = if (device.reachabilityStatus == DeviceReachabilityStatus.OFFLINE)
                Color.Gray else Color.White,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1, overflow = TextOverflow.Ellipsis
        )

        // ── IP ───────────────────────────────────────────────
        Text(
            device.ipAddress.takeIf { it.isNotBlank() }
                ?: stringResource(R.string.nt_unresolved_child),
            style = MaterialTheme.typography.labelSmall, fontSize = 9.sp,
            color = Color.LightGray.copy(alpha = 0.7f),
            fontFamily = FontFamily.Monospace
        )

        // ── Detail line ──────────────────────────────────────
        if (subtitle.isNotBlank()) {
            Text(
                subtitle, style = MaterialTheme.typography.labelSmall,
                fontSize = 8.sp, color = Color.LightGray.copy(alpha = 0.65f),
                maxLines = 1, overflow = TextOverflow.Ellipsis
            )
        }

        // This spacer takes the column's leftover height, so the bottom row sits at the card's
        // lower edge. It shrinks to nothing if the text above already fills the card.
        Spacer(Modifier.weight(1f))

        // ── Bottom row: signal + clients ─────────────────────
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            // Stations report the parent link's signal, but only when the parent is known
            val signalQuality =
                if (device.networkRole == NetworkDeviceRole.STATION && device.connectedViaIp.isNotBlank()) {
                    // Any non-station device gets no quality value here.
                    SignalQuality.fromSignalStrength(device.parentSignalStrength)
                } else {
                    null
                }
            // Signal strength with label
            val sig = if (device.networkRole == NetworkDeviceRole.STATION) {
                // A station shows its parent's signal string only when signalQuality was computed.
                // Otherwise the string is empty, and the check below hides the whole signal block.
                // A non-station shows its own signalStrength instead.
                device.parentSignalStrength.takeIf { signalQuality != null } ?: ""
            } else {
                device.signalStrength
            }
            if (sig.isNotBlank()) {
                Row(verticalAlignment = Alignment.Bottom, horizontalArrangement = Arrangement.spacedBy(3.dp)) {
                    // This takes the first run of digits, with an optional leading minus, e.g.
                    // "-67 dBm" gives -67. If the string has no digits, the bars are skipped but
                    // the text label still shows.
                    val val_ = Regex("-?\\d+").find(sig)?.value?.toIntOrNull()
                    if (val_ != null) SignalBars(val_)
                    // A station with a known parent gets the quality-based label. All other cases
                    // format the raw string with signalStrengthLabel.
                    Text(
                        signalQuality?.let { signalQualityLabel(it) } ?: signalStrengthLabel(sig),
                        style = MaterialTheme.typography.labelSmall, fontSize = 8.sp,
                        color = Color(0xFF94A3B8)
                    )
                }
            }

            // Client count
            if (showClientCount) {
                // A positive clientCount is used as it is. Zero or a negative value falls back to
                // the number of entries in connectedClientMacs, e.g. clientCount 0 with three MACs
                // shows 3. The pill is still drawn when both are empty and shows 0.
                val count = device.clientCount.takeIf { it > 0 } ?: run {
                    device.connectedClientMacs.size
                }
                Surface(
                    shape = RoundedCornerShape(4.dp),
                    color = Color.White.copy(alpha = 0.1f)
                ) {
                    Row(
                        modifier = Modifier.padding(horizontal = 4.dp, vertical = 1.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A null content description means accessibility services skip the icon;
                        // the count text beside it carries the information.
                        Icon(
                            Icons.Default.Wifi, null, modifier = Modifier.size(10.dp), tint = Color.Gray
                        )

                        Text("$count", fontSize = 8.sp, color = Color.LightGray)
                    }
                }
            }
        }
    }
}
