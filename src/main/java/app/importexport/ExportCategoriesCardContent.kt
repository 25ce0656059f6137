/*
 * Builds the body of the export card, which has a header with a title and a text button, a
 * divider, and nine toggle rows, one for each option field. The composable holds no state of its
 * own. The check marks come from selections, and each row's change handler passes onToggle a
 * function that flips one Boolean on whatever options it is given, so the caller applies it to its
 * own current copy. The header button calls onExport, while SelectAllButtonContent draws its label
 * from the same selections. The ColumnScope receiver means it can only be called inside a Column.
 */
package app.importexport

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

@Composable
internal fun ColumnScope.ExportCategoriesCardContent(
    selections: ExportOptions,
    onToggle: ((ExportOptions) -> ExportOptions) -> Unit,
    onExport: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        // SpaceBetween pushes the title to the start and the button to the end of the full-width
        // row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                text = stringResource(R.string.export_categories_title),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
            )
            // The click and the label are set separately: the click goes to onExport, and the
            // label is derived from selections inside SelectAllButtonContent.
            TextButton(
                onClick = onExport,
            ) {
                SelectAllButtonContent(
                    selections = selections,
                )
            }
        }
        HorizontalDivider(
            modifier = Modifier.padding(
                vertical = 4.dp,
            ),
        )
        // Each row hands onToggle an update of the current options; only onToggle is captured.
        CategoryRow(
            title = stringResource(R.string.export_option_routers),
            subtitle = stringResource(R.string.export_option_routers_desc),
            icon = AppIcons.Router,
            checked = selections.routers,
            onCheckedChange = { onToggle { it.copy(routers = !it.routers) } },
        )
        // The routers, access points and AP defaults rows share the Router icon, so only their
        // titles and subtitles tell them apart.
        CategoryRow(
            title = stringResource(R.string.export_option_accesspoints),
            subtitle = stringResource(R.string.export_option_accesspoints_desc),
            icon = AppIcons.Router,
            checked = selections.accessPoints,
            onCheckedChange = { onToggle { it.copy(accessPoints = !it.accessPoints) } },
        )
        CategoryRow(
            title = stringResource(R.string.export_option_apdefaults),
            subtitle = stringResource(R.string.export_option_apdefaults_desc),
            icon = AppIcons.Router,
            checked = selections.apDefaults,
            onCheckedChange = { onToggle { it.copy(apDefaults = !it.apDefaults) } },
        )
        // AppIcons.Link() is invoked rather than read as a property, so it runs again each time
        // this content recomposes.
        CategoryRow(
            title = stringResource(R.string.export_option_manuallinks),
            subtitle = stringResource(R.string.export_option_manuallinks_desc),
            icon = AppIcons.Link(),
            checked = selections.manualLinks,
            onCheckedChange = { onToggle { it.copy(manualLinks = !it.manualLinks) } },
        )
        CategoryRow(
            title = stringResource(R.string.export_option_dashboard),
            subtitle = stringResource(R.string.export_option_dashboard_desc),
            icon = AppIcons.Dashboard,
            checked = selections.dashboardShortcuts,
            onCheckedChange = { onToggle { it.copy(dashboardShortcuts = !it.dashboardShortcuts) } },
        )
        CategoryRow(
            title = stringResource(R.string.export_option_bridgenames),
            subtitle = stringResource(R.string.export_option_bridgenames_desc),
            icon = AppIcons.Link(),
            checked = selections.bridgePortNames,
            onCheckedChange = { onToggle { it.copy(bridgePortNames = !it.bridgePortNames) } },
        )
        // Each row changes only its own field. For example, with routers true and ipScanRanges
        // false, tapping this row yields options with ipScanRanges true and the other eight fields
        // as they were.
        CategoryRow(
            title = stringResource(R.string.export_option_ipranges),
            subtitle = stringResource(R.string.export_option_ipranges_desc),
            icon = AppIcons.Dashboard,
            checked = selections.ipScanRanges,
            onCheckedChange = { onToggle { it.copy(ipScanRanges = !it.ipScanRanges) } },
        )
        CategoryRow(
            title = stringResource(R.string.export_option_telegram),
            subtitle = stringResource(R.string.export_option_telegram_desc),
            icon = AppIcons.Monitoring,
            checked = selections.telegram,
            onCheckedChange = { onToggle { it.copy(telegram = !it.telegram) } },
        )
        // This row takes its title and subtitle from the remote hub strings, and it toggles the
        // cloudVpn field.
        CategoryRow(
            title = stringResource(R.string.remote_hub_title),
            subtitle = stringResource(R.string.remote_hub_intro_body),
            icon = AppIcons.Cloud,
            checked = selections.cloudVpn,
            onCheckedChange = { onToggle { it.copy(cloudVpn = !it.cloudVpn) } },
        )
    }
}
