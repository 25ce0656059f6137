/*
 * Builds the import preview summary: label/value rows drawn from an optional ImportPreview, then a
 * divider and two notices. A row appears only for a category with a nonzero count or a set flag,
 * so an empty backup shows just the schema row. The encryption notice reads uiState rather than
 * the preview, so it still renders when summary is null.
 */
package app.importexport

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galnemex.mikrotik.R

/**
 * Import preview summary card.
 * Lambda from ImportExportScreen.kt line 317.
 */
class ImportSummaryContent(
    val summary: ImportPreview?,
    val uiState: State<UiState>
) {
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            val preview = summary
            // When summary is null, no rows are drawn, but the divider and both notices below
            // still render.
            if (preview != null) {
                val cloudVpnCount = preview.cloudVpnCount
                val ipScanRangesCount = preview.ipScanRangesCount
                val bridgePortNamesCount = preview.bridgePortNamesCount
                val dashboardShortcutRouters = preview.dashboardShortcutRouters
                val manualLinkCount = preview.manualLinkCount
                val accessPointDevices = preview.accessPointDevices
                val routerCount = preview.routerCount
                val sourceRouter = preview.sourceRouter
                // isNullOrBlank hides the source row both when the name is missing and when it is
                // only whitespace.
                if (!sourceRouter.isNullOrBlank()) {
                    SummaryRow(stringResource(R.string.import_summary_source), sourceRouter)
                }
                // The schema row is unconditional, and the version is prefixed with "v": a
                // schemaVersion of 3 displays as "v3".
                SummaryRow(stringResource(R.string.import_summary_schema), "v" + preview.schemaVersion)
                if (routerCount > 0) {
                    SummaryRow(stringResource(R.string.export_option_routers), routerCount.toString())
                }
                // Access points and manual links format two numbers into one string, the item
                // count and the matching router count. For example, 5 devices with
                // accessPointRouters of 2 pass (5, 2) to import_summary_per_router. Only the item
                // count is tested, so a zero router count is still shown when items exist.
                if (accessPointDevices > 0) {
                    SummaryRow(
                        stringResource(R.string.export_option_accesspoints),
                        stringResource(R.string.import_summary_per_router, accessPointDevices, preview.accessPointRouters)
                    )
                }
                if (manualLinkCount > 0) {
                    SummaryRow(
                        stringResource(R.string.export_option_manuallinks),
                        stringResource(R.string.import_summary_per_router, manualLinkCount, preview.manualLinkRouters)
                    )
                }
                if (dashboardShortcutRouters > 0) {
                    SummaryRow(stringResource(R.string.export_option_dashboard), dashboardShortcutRouters.toString())
                }
                if (bridgePortNamesCount > 0) {
                    SummaryRow(stringResource(R.string.export_option_bridgenames), bridgePortNamesCount.toString())
                }
                if (ipScanRangesCount > 0) {
                    SummaryRow(stringResource(R.string.export_option_ipranges), ipScanRangesCount.toString())
                }
                // hasTelegram is a boolean, so its row shows a fixed symbol instead of a count and
                // is omitted when false.
                if (preview.hasTelegram) {
                    SummaryRow(stringResource(R.string.export_option_telegram), "\u2713")
                }
                if (cloudVpnCount > 0) {
                    SummaryRow(stringResource(R.string.remote_hub_title), cloudVpnCount.toString())
                }
            }
            HorizontalDivider()
            // importWasEncrypted selects both the text and its colour. The encrypted notice uses
            // the primary colour, and the legacy notice uses the error colour, which marks
            // unencrypted imports.
            Text(
                text = stringResource(
                    if (uiState.value.importWasEncrypted) R.string.backup_import_encrypted_notice
                    else R.string.backup_import_legacy_notice
                ),
                color = if (uiState.value.importWasEncrypted) MaterialTheme.colorScheme.primary
                else MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.labelSmall
            )
            // This closing note is always shown, whatever the preview or encryption state.
            Text(
                text = stringResource(R.string.import_export_13),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}
