/*
 * Shows that the firmware for the second phase is ready: a firmware icon, a title and a message.
 * When the state has a firmware path, it adds a divider and a row with only the file name. When
 * totalBytes is positive, it adds the size in megabytes. Everything comes from the passed UiState,
 * with no local state.
 */
package ui.upgrade

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.icons.AppIcons
import app.theme.LocalExtColors


import com.galnemex.mikrotik.R

@Composable
fun Phase2FirmwareReadySection(state: UiState) {
    Column(
        modifier            = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val c = LocalExtColors.current
        Icon(
            imageVector        = AppIcons.firmware(),
            contentDescription = null,
            modifier           = Modifier.size(56.dp),
            tint               = c.accentPrimary30
        )
        Text(
            text       = stringResource(R.string.upgrade_firmware_ready_title),
            style      = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
            textAlign  = TextAlign.Center
        )
        Text(
            text      = stringResource(R.string.upgrade_firmware_ready_msg),
            style     = MaterialTheme.typography.bodySmall,
            textAlign = TextAlign.Center
        )
        // The divider is inside this check, so it shows only together with the file row.
        // substringAfterLast("/") keeps the last path segment: "/sdcard/fw/routeros.npk" gives
        // "routeros.npk", and a path with no slash is shown whole.
        if (!state.firmwarePath.isBlank()) {
            HorizontalDivider()
            savedFileRow(
                AppIcons.fileIcon(),
                stringResource(R.string.upgrade_firmware_file),
                state.firmwarePath.substringAfterLast("/")
            )
        }
        // Zero or negative totalBytes hides the size line. Dividing by 1_048_576 gives binary
        // megabytes: 15_728_640 bytes shows as "15.0 MB". String.format uses the default locale,
        // so the decimal separator may be a comma.
        if (state.totalBytes > 0) {
            Text(
                text  = String.format("%.1f MB", state.totalBytes / 1_048_576f),
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}
