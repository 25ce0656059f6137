/*
 * Renders the import/export screen body as a scrolling column of cards, each drawn from one
 * snapshot of UiState. Export choices and the export action go to ImportExportViewModel. Import
 * starts by launching the file picker, and whatever the picker returns is handled outside this
 * class.
 */
package app.importexport

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.icons.AppIcons
import app.theme.LocalExtColors

import com.galnemex.mikrotik.R

/**
 * Main UI content of ImportExportScreen (export/import cards).
 * Lambda from ImportExportScreen.kt line 127.
 */
class ImportExportContent(
    val contentPadding: PaddingValues,
    val viewModel: ImportExportViewModel,
    val filePicker: ActivityResultLauncher<Array<String>>,
    val uiState: State<UiState>
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Modifier order matters: the caller's padding and contentPadding sit outside
        // verticalScroll, so they stay fixed, while the final 16dp padding is inside the
        // scrollable area and scrolls with the cards.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(contentPadding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Reading uiState.value here subscribes this composable to state changes. Every card
            // below then recomposes from the same snapshot, so the button labels, loading flags
            // and enabled flags never disagree.
            val current = uiState.value
            InfoCard(
                activeRouterLabel = current.activeRouterLabel,
                savedRouterCount = current.savedRouterCount,
            )
            ExportCategoriesCard(
                exportOptions = current.exportOptions,
                onOptionChange = { viewModel.setExportOptions(it) },
                onVpnChange = { viewModel.toggleVpnExport() },
            )
            // Export is enabled only when neither operation is running and
            // exportOptions.anyEnabled() is true. The isExporting/isImporting checks here and on
            // the import card keep the two actions from being started at the same time from this
            // screen.
            ActionCard(
                icon = AppIcons.exportIcon(),
                gradient = Brush.linearGradient(listOf(MaterialTheme.colorScheme.primary, MaterialTheme.colorScheme.primaryContainer)),
                title = stringResource(R.string.import_export_3),
                description = stringResource(R.string.import_export_4),
                buttonText = if (current.isExporting) stringResource(R.string.import_export_6) else stringResource(R.string.import_export_5),
                buttonIcon = AppIcons.exportIcon(),
                enabled = !current.isExporting && !current.isImporting && current.exportOptions.anyEnabled(),
                isLoading = current.isExporting,
                onClick = { viewModel.exportBackup() },
            )
            ActionCard(
                icon = AppIcons.importButtonIcon(),
                gradient = Brush.linearGradient(listOf(LocalExtColors.current.success, MaterialTheme.colorScheme.tertiary)),
                title = stringResource(R.string.import_export_7),
                description = stringResource(R.string.import_export_8),
                buttonText = if (current.isImporting) stringResource(R.string.import_export_10) else stringResource(R.string.import_export_9),
                buttonIcon = AppIcons.importButtonIcon(),
                enabled = !current.isExporting && !current.isImporting,
                isLoading = current.isImporting,
                onClick = { filePicker.launch(arrayOf("*/*")) },
            )
            NoteCard()
            // Adds 32dp after the note card, on top of the 16dp arrangement gap and the 16dp inner
            // padding, so the last card is not flush with the bottom when scrolled to the end.
            Spacer(
                modifier = Modifier.height(32.dp),
            )
        }
    }
}
