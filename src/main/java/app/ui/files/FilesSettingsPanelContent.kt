/*
 * Draws the files settings panel: a header row with a settings icon and a bold title, then two
 * SettingRow entries for the showCharts and autoRefresh flags of UiState. The panel keeps no state
 * of its own. Each row shows the value passed in and passes taps to its callback, so a change
 * appears only after the caller gives it a new settings value.
 */
package app.ui.files

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons
import ui.hotspot.SettingRow

@Composable
fun FilesSettingsPanelContent(
    settings: UiState,
    onFirstItemClick: () -> Unit,
    onSecondItemClick: () -> Unit
) {
    Column(
        modifier = Modifier.padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The null content description leaves the icon out for screen readers, and it is
            // tinted with the theme's secondary colour.
            Icon(AppIcons.settingsIcon(), null, Modifier.size(20.dp), tint = MaterialTheme.colorScheme.secondary)
            // 8 dp gap between the icon and the title
            Spacer(Modifier.width(8.dp))
            Text(
                stringResource(R.string.bridge_hosts_11),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall
            )
        }
        // The arguments are passed by position as label, current value and callback, so showCharts
        // is paired with onFirstItemClick.
        SettingRow(
            stringResource(R.string.files_11),
            settings.showCharts,
            onFirstItemClick
        )
        // This row pairs autoRefresh with onSecondItemClick, so swapping the two callbacks would
        // swap which flag each row controls.
        SettingRow(
            stringResource(R.string.files_12),
            settings.autoRefresh,
            onSecondItemClick
        )
    }
}
