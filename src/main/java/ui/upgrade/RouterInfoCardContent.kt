/*
 * Fills a card body with router details from a RouterSystemInfo: a header row with a 28dp
 * primary-tinted router icon and a bold title, a divider, then one infoRow per field with a
 * localized label and the field's value. Identity, version, architecture and board name are always
 * shown; firmware and serial number rows appear only when those fields are non-null.
 */
package ui.upgrade

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.unit.dp
import app.network2.RouterSystemInfo
import com.galnemex.mikrotik.R
import app.icons.AppIcons

@Composable
internal fun ColumnScope.RouterInfoCardContent(info: RouterSystemInfo) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                AppIcons.router(),
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
            Text(
                stringResource(R.string.upgrade_router_info),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
            )
        }
        // The divider's 4dp vertical padding adds to the column's 8dp spacing, giving it more room
        // than the rows around it.
        HorizontalDivider(modifier = Modifier.padding(vertical = 4.dp))
        // Labels are resolved with stringResource during composition, while values are passed to
        // infoRow as they come from info.
        infoRow(stringResource(R.string.upgrade_identity), info.identity)
        infoRow(stringResource(R.string.upgrade_version), info.version)
        infoRow(stringResource(R.string.upgrade_architecture), info.architecture)
        infoRow(stringResource(R.string.upgrade_board), info.boardName)
        // let runs only for a non-null currentFirmware, so a null value draws no row; an empty but
        // non-null string would still produce one.
        info.currentFirmware?.let {
            infoRow(stringResource(R.string.upgrade_firmware), it)
        }
        info.serialNumber?.let {
            infoRow(stringResource(R.string.upgrade_serial), it)
        }
    }
}
