@file:JvmName("ImportExportComponentsKt")

package app.importexport

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.galnemex.mikrotik.R

/** A changed copy of the options, one flag at a time (the categories card toggles them). */
fun ExportOptions.copy(
    routers: Boolean = this.routers,
    accessPoints: Boolean = this.accessPoints,
    apDefaults: Boolean = this.apDefaults,
    manualLinks: Boolean = this.manualLinks,
    dashboardShortcuts: Boolean = this.dashboardShortcuts,
    bridgePortNames: Boolean = this.bridgePortNames,
    ipScanRanges: Boolean = this.ipScanRanges,
    telegram: Boolean = this.telegram,
    cloudVpn: Boolean = this.cloudVpn,
): ExportOptions = ExportOptions(
    routers, accessPoints, apDefaults, manualLinks, dashboardShortcuts, bridgePortNames, ipScanRanges, telegram, cloudVpn,
)

/**
 * The import_export route: export the app's settings to an encrypted file and share it, or pick a
 * file, give its password, review what it holds and import it.
 */
@Composable
fun ImportExportScreen(
    navController: NavController,
    viewModel: ImportExportViewModel,
    contentPadding: PaddingValues,
    dashboardRoute: Boolean,
) {
    val context = LocalContext.current
    val uiState = viewModel.uiState.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    val onFilePicked = remember(viewModel, context) { UiActionLambda(0, viewModel, context) }
    val filePicker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri -> onFilePicked(uri) }
    val importPassword = remember { mutableStateOf("") }
    val exportPassword = remember { mutableStateOf("") }
    val exportConfirm = remember { mutableStateOf("") }
    val state = uiState.value

    LaunchedEffect(state.snackbarMessage) {
        val message = state.snackbarMessage ?: return@LaunchedEffect
        snackbarHostState.showSnackbar(message)
        viewModel.clearSnackbar()
    }
    // A written file is handed to the share sheet once.
    LaunchedEffect(state.exportShareUri) {
        val uri = state.exportShareUri ?: return@LaunchedEffect
        viewModel.clearShareUri()
        val send = Intent(Intent.ACTION_SEND)
            .setType("application/json")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
        ImportExportContent(contentPadding, viewModel, filePicker, uiState).invoke(padding)
    }

    if (state.showExportWarning) {
        AlertDialog(
            onDismissRequest = ExportActions(viewModel, 0) as () -> Unit,
            title = { Text(stringResource(R.string.import_export_3), fontWeight = FontWeight.Bold) },
            text = { Text(stringResource(R.string.import_export_warning)) },
            confirmButton = ImportExportButtons(viewModel, 1) as @Composable () -> Unit,
            dismissButton = ImportExportButtons(viewModel, 2) as @Composable () -> Unit,
        )
    }
    if (state.showExportPasswordDialog) {
        AlertDialog(
            onDismissRequest = { exportPassword.value = ""; exportConfirm.value = ""; viewModel.resetExportProgress() },
            title = { Text(stringResource(R.string.import_export_3), fontWeight = FontWeight.Bold) },
            text = { BackupPasswordFields(exportPassword, exportConfirm, uiState) },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.confirmExport(exportPassword.value.toCharArray(), exportConfirm.value.toCharArray())
                    exportPassword.value = ""
                    exportConfirm.value = ""
                }) { Text(stringResource(R.string.import_export_5)) }
            },
            dismissButton = {
                TextButton(onClick = { exportPassword.value = ""; exportConfirm.value = ""; viewModel.resetExportProgress() }) {
                    Text(stringResource(R.string.cancel))
                }
            },
        )
    }
    if (state.showImportPasswordDialog) {
        AlertDialog(
            onDismissRequest = PasswordAction(viewModel, importPassword, 0),
            title = { Text(stringResource(R.string.import_export_7), fontWeight = FontWeight.Bold) },
            text = { PasswordFieldContent(importPassword, uiState).invoke() },
            confirmButton = {
                TextButton(onClick = PasswordAction(viewModel, importPassword, 1)) {
                    Text(stringResource(R.string.backup_decrypt_import))
                }
            },
            dismissButton = {
                TextButton(onClick = PasswordAction(viewModel, importPassword, 0)) { Text(stringResource(R.string.cancel)) }
            },
        )
    }
    if (state.showImportConfirm) {
        AlertDialog(
            onDismissRequest = ExportActions(viewModel, 1) as () -> Unit,
            title = { Text(stringResource(R.string.import_export_13), fontWeight = FontWeight.Bold) },
            text = { ImportSummaryContent(state.importPreview, uiState).invoke() },
            confirmButton = {
                TextButton(onClick = { viewModel.confirmImport() }) { Text(stringResource(R.string.import_export_9)) }
            },
            dismissButton = ImportExportButtons(viewModel, 0) as @Composable () -> Unit,
        )
    }
}

/** The saved routers and the active one. */
@Composable
internal fun InfoCard(activeRouterLabel: String?, savedRouterCount: Int) {
    Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp)) {
        ImportExportInfoCard(savedRouterCount, activeRouterLabel)
    }
}

/** The export categories; the header button selects all of them, or clears them when all are on. */
@Composable
internal fun ExportCategoriesCard(
    exportOptions: ExportOptions,
    onOptionChange: (ExportOptions) -> Unit,
    onVpnChange: () -> Unit,
) {
    Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp)) {
        ExportCategoriesCardContent(
            selections = exportOptions,
            onToggle = { change ->
                val changed = change(exportOptions)
                if (changed.cloudVpn != exportOptions.cloudVpn) onVpnChange() else onOptionChange(changed)
            },
            onExport = {
                val all = !exportOptions.allEnabled()
                onOptionChange(ExportOptions(all, all, all, all, all, all, all, all, all))
            },
        )
    }
}

@Composable
internal fun SelectAllButtonContent(selections: ExportOptions) {
    Text(stringResource(if (selections.allEnabled()) R.string.action_deselect_all else R.string.action_select_all))
}

/** One export category with its checkbox. */
@Composable
internal fun CategoryRow(
    title: String,
    subtitle: String,
    icon: ImageVector,
    checked: Boolean,
    onCheckedChange: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary, modifier = Modifier.size(22.dp))
        Spacer(Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.SemiBold)
            Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        Checkbox(checked = checked, onCheckedChange = { onCheckedChange() })
    }
}

/** The export or the import action: an icon on a gradient, the text and the button. */
@Composable
internal fun ActionCard(
    icon: ImageVector,
    gradient: Brush,
    title: String,
    description: String,
    buttonText: String,
    buttonIcon: ImageVector,
    enabled: Boolean,
    isLoading: Boolean,
    onClick: () -> Unit,
) {
    Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp)) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier.size(48.dp).clip(RoundedCornerShape(14.dp)).background(gradient),
                    contentAlignment = Alignment.Center,
                ) { Icon(icon, contentDescription = null, tint = Color.White, modifier = Modifier.size(26.dp)) }
                Spacer(Modifier.width(12.dp))
                Column {
                    Text(title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                    Text(description, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
            Button(onClick = onClick, enabled = enabled, modifier = Modifier.fillMaxWidth()) {
                if (isLoading) {
                    CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
                } else {
                    Icon(buttonIcon, contentDescription = null, modifier = Modifier.size(18.dp))
                }
                Spacer(Modifier.width(8.dp))
                Text(buttonText)
            }
        }
    }
}

/** What an import reads and restores. */
@Composable
internal fun NoteCard() {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
    ) {
        ImportCardComposable()
    }
}

/** The labels of the two export password fields. */
internal object Callbacks {
    val passwordLabel: @Composable () -> Unit = { Text(stringResource(R.string.backup_password_label)) }
    val confirmPasswordLabel: @Composable () -> Unit = { Text(stringResource(R.string.account_security_confirm_password)) }
}

/** One line of the import summary: what, and how many. */
@Composable
internal fun SummaryRow(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Spacer(Modifier.width(12.dp))
        Text(value, style = MaterialTheme.typography.bodySmall, fontWeight = FontWeight.Medium)
    }
}
