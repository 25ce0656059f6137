/*
 * Lays out a hotspot session's details as a column of emoji-labelled rows spaced 4 dp apart. Each
 * row is shown only when its field has a value.
 */
package app.ui.usermanager2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.network2.HotspotSession
import com.galnemex.mikrotik.R

@Composable
internal fun SessionCardBody(session: HotspotSession) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
        // Blank strings are skipped as well as nulls, so a MAC of only spaces shows no row.
        if (!session.macAddress.isNullOrBlank()) {
            InfoRowWithEmoji(
                emoji = "📱",
                label = stringResource(id = R.string.label_mac_short),
                value = session.macAddress
            )
        }

        // Start time and uptime are shown exactly as received, with no parsing or formatting.
        if (!session.startTime.isNullOrBlank()) {
            InfoRowWithEmoji(
                emoji = "▶️",
                label = stringResource(id = R.string.um_session_start),
                value = session.startTime
            )
        }

        if (!session.uptime.isNullOrBlank()) {
            InfoRowWithEmoji(
                emoji = "⏱",
                label = stringResource(id = R.string.label_uptime),
                value = session.uptime
            )
        }

        // Byte counters are checked only for null, so a count of zero still shows a row, with its
        // text built by formatBytes.
        session.download?.let {
            InfoRowWithEmoji(
                emoji = "⬇️",
                label = stringResource(id = R.string.um_download),
                value = formatBytes(it)
            )
        }

        // Upload follows the same null-only rule as download.
        session.upload?.let {
            InfoRowWithEmoji(
                emoji = "⬆️",
                label = stringResource(id = R.string.um_upload),
                value = formatBytes(it)
            )
        }
    }
}
