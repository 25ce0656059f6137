/*
 * Builds the backup screen in Compose: a card for scheduling automatic backups, a top bar with an
 * overflow menu, and dialogs for creating, restoring, exporting and previewing backups.
 * BackupScreen collects the view model's uiState and reads its flags (sessionExpired,
 * showCreateDialog, showRestoreDialog, showExportDialog) to decide which dialog to show. User
 * actions go back as view-model calls such as createBackup, restoreBackup, dismissDialogs and
 * markCompleted. Times travel as minutes of the day: formatTime renders them for display, and
 * AutoBackupTimePickerRow turns the picker's hour and minute back into minutes. The details dialog
 * is driven by a local MutableState that is shared with BackupRefreshBox, and buildCsv turns a
 * backup file into clipboard text.
 */
package app.backup.ui

import app.network2.BackupFile
import app.ui.common.NotificationQueue
import app.ui.common.LocalNotificationText
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.material.icons.filled.Backup
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePickerLayoutType
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.galnemex.mikrotik.R
import java.text.DateFormatSymbols
import java.util.Locale
import androidx.navigation.NavController
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontFamily
import app.ui.common.ToastType

/**
 * Produces a header line and then one line per file with five fields, each wrapped in double
 * quotes with any inner quotes doubled, so commas and quotes in a value stay inside one field. For
 * example, a name of a"b becomes "a""b", and a null type becomes "". An empty list yields only the
 * header line.
 */
fun buildCsv(files: List<BackupFile>): String {
    // The header's column order must match the order of the values in the listOf below, because
    // rows are written by position.
    val sb = StringBuilder("name,type,size,creation_date,raw\n")
    files.forEach { f ->
        sb.appendLine(listOf(
            f.name, f.type.orEmpty(), f.size.orEmpty(), f.creationDate.orEmpty(),
            f.raw.entries.joinToString(" | ") { "${it.key}=${it.value}" }
        ).joinToString(",") { "\"" + it.replace("\"", "\"\"") + "\"" })
    }
    // appendLine ends every row with '\n', the last one included, so the result always ends with a
    // newline.
    return sb.toString()
}

// Minutes of the day to a 12-hour string using the given AM/PM labels and format
fun formatTime(minutes: Int, amLabel:String, pmLabel:String, format:String): String {
    // The modulo wraps values of 1440 or more back into the same day; for example, 1500 minutes
    // gives hour 1.
    val h24 = (minutes / 60) % 24
    val m   = minutes % 60
    val am  = h24 < 12
    // Hours 0 and 12 both map to 12, so midnight shows as 12 with the AM label and noon as 12 with
    // the PM label. For example, 810 minutes gives h24 = 13, m = 30, PM, and a display hour of 1.
    val h12 = h24 % 12
    val displayH = if (h12 == 0) 12 else h12
    val suffix = if (am) amLabel else pmLabel
    // The pattern receives the hour, the minute and the AM/PM label as three positional arguments,
    // in that order, so the format resource must use conversions that match those types.
    return format.format(displayH, m, suffix)
}

/* ---------- ملخص الجدول ---------- */
@Composable
fun AutoBackupScheduleCard(
    enabled        : Boolean,
    intervalDays   : Int,
    timeMinutes    : Int,
    weekDay        : Int,
    onToggle       : (Boolean) -> Unit,
    onIntervalChange: (Int) -> Unit,
    onTimeClick    : (Int) -> Unit,
    onDayChange    : (Int) -> Unit
) {
    /* ---------- الموقع واللغة ---------- */
    val configuration = LocalConfiguration.current
    // Takes the first configured locale for the weekday names and falls back to the JVM default
    // when the list yields null.
    val locale        = configuration.locales.get(0) ?: Locale.getDefault()

    // أيام الأسبوع مرتَّبة من السبت (7) إلى الجمعة (6)
    val dayList = remember(locale) {
        // shortWeekdays is indexed by the Calendar day constants, from 1 for Sunday to 7 for
        // Saturday, and slot 0 is unused. Listing 7 and then 1 to 6 therefore puts Saturday first.
        // getOrNull guards the index, and trimEnd drops the trailing dots that some locales put on
        // abbreviations. The list is rebuilt only when the locale changes.
        val symbols = DateFormatSymbols.getInstance(locale).shortWeekdays
        listOf(7, 1, 2, 3, 4, 5, 6).map { day ->
            val label = (symbols.getOrNull(day) ?: "").trimEnd('.')
            // The pair keeps the Calendar day number as its value, and that is the number compared
            // with weekDay and passed to onDayChange.
            day to label
        }
    }

    // نصوص ترجمة صباح/مساء/تنسيق الوقت
    val amText  = stringResource(R.string.time_am)
    val pmText  = stringResource(R.string.time_pm)
    val fmt12h   = stringResource(R.string.time_format_12h)

    /* ---------- عناوين ---------- */
    val intervalText = when (intervalDays) {
        // Only 1, 7 and 30 have their own labels; any other intervalDays value is labelled with
        // the weekly string.
        1  -> stringResource(R.string.backup_auto_daily)
        7  -> stringResource(R.string.backup_auto_weekly)
        30 -> stringResource(R.string.backup_auto_monthly)
        else -> stringResource(R.string.backup_auto_weekly)
    }
    // For example, 480 minutes passes 8, 0 and the AM label to the format.
    val timeText = formatTime(timeMinutes, amText, pmText, fmt12h)
    // Falls back to an empty label when weekDay is not one of the seven day numbers in dayList.
    val dayLabel = dayList.firstOrNull { it.first == weekDay }?.second ?: ""
    // The weekly summary names the day and the time, while the other intervals show the interval
    // label with the time.
    val summary = if (intervalDays == 7)
        stringResource(R.string.backup_auto_summary_weekly, dayLabel, timeText)
    else
        stringResource(R.string.backup_auto_summary, intervalText, timeText)

    /* ---------- واجهة ---------- */
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors   = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant
        )
    ) {
        // The card holds no state of its own: every value comes from the parameters, and every
        // change goes out through the callbacks.
        Column(Modifier.fillMaxWidth().padding(24.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // الأيقونة
                Box(
                    Modifier
                        .size(48.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)),
                    contentAlignment = Alignment.Center
                ) { Icon(Icons.Default.Schedule, null, tint = MaterialTheme.colorScheme.primary) }
                Spacer(Modifier.width(16.dp))
                // weight(1f) gives the title and summary the remaining width, which keeps the
                // switch pinned to the end of the row.
                Column(Modifier.weight(1f)) {
                    Text(
                        stringResource(R.string.backup_auto_title),
                        style  = MaterialTheme.typography.titleMedium,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    Text(
                        summary,
                        style  = MaterialTheme.typography.bodySmall,
                        color  = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                // The switch only reports the new value; it moves only after the caller passes
                // back an updated enabled.
                Switch(checked = enabled, onCheckedChange = onToggle)
            }

            Spacer(Modifier.height(16.dp))
            HorizontalDivider(color = MaterialTheme.colorScheme.outline.copy(alpha = 0.15f))
            Spacer(Modifier.height(16.dp))

            /* ---------- إعداد التكرار والوقت ---------- */
            Row(
                Modifier.fillMaxWidth().animateContentSize(),
                Arrangement.SpaceBetween,
                Alignment.CenterVertically
            ) {
                // The options carry the day counts 1, 7 and 30 as values. If intervalDays holds a
                // different value, the button shows an empty selection label.
                DropMenuRow(
                    R.string.backup_auto_interval,
                    listOf(
                        1  to stringResource(R.string.backup_auto_daily),
                        7  to stringResource(R.string.backup_auto_weekly),
                        30 to stringResource(R.string.backup_auto_monthly)
                    ),
                    intervalDays, onIntervalChange,
                    Modifier.weight(1f)
                )

                Spacer(Modifier.width(12.dp))
                // Both halves of the row get weight 1, so the interval menu and the time button
                // share the width equally.
                Box(Modifier.weight(1f)) {
                    AutoBackupTimePickerRow(
                        label   = stringResource(R.string.backup_auto_time),
                        timeMinutes = timeMinutes,
                        onConfirm = onTimeClick
                    )
                }
            }

            /* ---------- يوم الأسبوع (للتكرار الأسبوعي) ---------- */
            // يظهر بانسيابية وبدون قفز
            androidx.compose.animation.AnimatedVisibility(
                visible = intervalDays == 7,
                enter = fadeIn() + expandVertically(),
                exit  = fadeOut() + shrinkVertically(),
                modifier = Modifier.fillMaxWidth()
            ) {
                // This part is shown only while intervalDays is 7. onDayChange receives a Calendar
                // day number from 1 to 7.
                Column {
                    Spacer(Modifier.height(16.dp))
                    DropMenuRow(
                        R.string.backup_auto_day_of_week,
                        dayList,
                        weekDay, onDayChange,
                        Modifier.fillMaxWidth()
                    )
                }
            }
        }
    }
}

/**
 * Shows the label and the formatted time on a button. Tapping it opens a dialog with a Material 3
 * TimePicker. OK reports the picked time as minutes of the day; Cancel or dismissing the dialog
 * closes it without calling onConfirm.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AutoBackupTimePickerRow(
    label      : String,
    timeMinutes: Int,
    onConfirm  : (Int) -> Unit
) {
    /* -------- الحالة الظاهرية للحوار -------- */
    var showDialog by rememberSaveable(label) { mutableStateOf(false) }

    /* -------- بيانات العرض -------- */
    val amStr  = stringResource(R.string.time_am)
    val pmStr  = stringResource(R.string.time_pm)
    val fmt    = stringResource(R.string.time_format_12h)
    // The time is formatted the same way as in the schedule card's summary, so both places show
    // the same time text.
    val timeStr = formatTime(timeMinutes, amStr, pmStr, fmt)

    /* ---------- زر يعرض الوقت ---------- */
    OutlinedButton(
        onClick          = { showDialog = true },
        modifier         = Modifier.fillMaxWidth(),
        shape            = RoundedCornerShape(12.dp),
        contentPadding   = PaddingValues(horizontal = 14.dp, vertical = 12.dp)
    ) {
        Row(
            Modifier.fillMaxWidth(),
            Arrangement.SpaceBetween,
            Alignment.CenterVertically
        ) {
            Text(label, style = MaterialTheme.typography.bodyMedium)
            Text(
                timeStr,
                style    = MaterialTheme.typography.bodyMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                softWrap = false
            )
        }
    }

    /* ---------- نافذة الساعة ---------- */
    if (showDialog) {
        // The picker state is created only while the dialog is shown, so each opening starts from
        // the current timeMinutes rather than from an earlier, unconfirmed pick. is24Hour = false
        // makes the picker show AM/PM.
        val tpState = rememberTimePickerState(
            initialHour   = (timeMinutes / 60) % 24,
            initialMinute = (timeMinutes % 60),
            is24Hour      = false
        )
        // A back press or a tap outside the dialog closes it without calling onConfirm.
        Dialog(onDismissRequest = { showDialog = false }) {
            Card(
                shape     = RoundedCornerShape(24.dp),
                colors    = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surface
                ),
                modifier  = Modifier.padding(24.dp)
            ) {
                Column(
                    Modifier.padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(label, style = MaterialTheme.typography.labelLarge)
                    Spacer(Modifier.height(24.dp))
                    androidx.compose.material3.TimePicker(
                        state  = tpState,
                        layoutType = TimePickerLayoutType.Vertical
                    )
                    Spacer(Modifier.height(24.dp))
                    Row(Modifier.fillMaxWidth(), Arrangement.End) {
                        TextButton({ showDialog = false }) { Text(stringResource(R.string.cancel)) }
                        TextButton({
                            // tpState.hour counts 0 to 23 even in 12-hour mode, so 1:30 PM gives
                            // 13 * 60 + 30 = 810, the same units as timeMinutes.
                            onConfirm(tpState.hour * 60 + tpState.minute)
                            showDialog = false        // ← يغلق الحوار
                        }) {
                            Text(stringResource(R.string.ok))
                        }
                    }
                }
            }
        }
    }
}

/* ---------- معاينة استرجاع ---------- */
@Composable
fun BackupPreviewRow(label: String, value: String) {
    // Puts the label at the start and the value at the end; the spacer keeps at least 12 dp
    // between them, and a long value is cut to one line with an ellipsis.
    Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
        Text(label, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Spacer(Modifier.width(12.dp))
        Text(value, style = MaterialTheme.typography.bodySmall, fontWeight = FontWeight.Medium,
            maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/**
 * Shows the file name and then the creation date, size and type, each through BackupPreviewRow,
 * with "-" standing in for any null field, followed by the restore warning.
 */
@Composable
fun BackupRestorePreviewCard(file: BackupFile) {
    Card(modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = .7f))) {
        Column(Modifier.fillMaxWidth().padding(24.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Default.Backup, null, Modifier.size(48.dp), MaterialTheme.colorScheme.primary)
                Spacer(Modifier.width(12.dp))
                Text(file.name, fontWeight = FontWeight.Bold,
                    maxLines = 1, overflow = TextOverflow.Ellipsis, softWrap = false,
                    style = MaterialTheme.typography.titleMedium)
            }
            Spacer(Modifier.height(12.dp))
            HorizontalDivider(color = MaterialTheme.colorScheme.outline.copy(alpha = .15f))
            Spacer(Modifier.height(20.dp))
            BackupPreviewRow(stringResource(R.string.creation_date), file.creationDate ?: "-")
            Spacer(Modifier.height(12.dp))
            BackupPreviewRow(stringResource(R.string.file_size),      file.size ?: "-")
            Spacer(Modifier.height(12.dp))
            BackupPreviewRow(stringResource(R.string.file_type),      file.type ?: "-")
            Spacer(Modifier.height(12.dp))
            Spacer(Modifier.height(12.dp))
            Box(modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center) {
                Icon(
                    imageVector = Icons.Default.Warning,
                    tint = colorResource(R.color.error),
                    contentDescription = null)
                Text(
                    textAlign = TextAlign.Center,
                    color = colorResource(R.color.error),
                    text =  stringResource(R.string.restore_warning),
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.padding(start = 32.dp),
                    maxLines = 2, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}

/* ---------- Screen ---------- */
@Composable
fun BackupScreen(
    navController: NavController,
    viewModel: AutoBackupViewModel,
    innerPadding: PaddingValues,
    isPortrate: Boolean
) {
    // collectAsState gives a State that is passed whole to the helper functions, so each reads the
    // latest value when it runs, including inside click handlers.
    val state = viewModel.uiState.collectAsState()
    val ctx = LocalContext.current
    val notificationQueue = LocalNotificationText.current
    // Controls whether the top bar's dropdown menu is open. Both the back-button long press and
    // the overflow button set it to true.
    val expand = remember { mutableStateOf(false) }
    // This MutableState is handed to BackupRefreshBox as dialogState, and the showPreview delegate
    // reads and writes the same state. A non-null file opens the details dialog at the end of this
    // function.
    val previewState = remember { mutableStateOf<BackupFile?>(null) }
    var showPreview by previewState

    // Finds the file chosen for restore by matching names; the result is null when no listed file
    // has that name.
    val restorePreviewFile =
        state.value.backupFiles.firstOrNull { it.name == state.value.restoreFileName }

    /* ---------- Effects ---------- */
    LaunchedEffect(Unit) { viewModel.loadBackupFiles() }
    // The effect restarts each time toastMessage changes. ExtraSettingsEffect posts the message
    // and then clears it, which restarts the effect once more with null, and that run does
    // nothing.
    LaunchedEffect(state.value.toastMessage) {
        ExtraSettingsEffect(state, notificationQueue, viewModel)
    }
    // Both the dismiss action and OK clear the flag before navigating to login, and popUpTo(0)
    // pops the existing back-stack entries as login opens.
    if (state.value.sessionExpired) {
        AlertDialog(onDismissRequest = {
            viewModel.setSessionExpired(false)
            navController.navigate("login") { popUpTo(0) }
        },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.setSessionExpired(false)
                    navController.navigate("login") { popUpTo(0) }
                }) { Text(stringResource(R.string.ok), fontWeight = FontWeight.Bold) }
            },
            title = { Text(stringResource(R.string.session_expired)) },
            text = { Text(stringResource(R.string.session_expired_msg)) })
    }

    /* ---------- UI ---------- */
    Scaffold(
        topBar = {
            DashboardAppBar(
                titleRes = R.string.backup,
                canPop = navController.previousBackStackEntry != null,
                onBackClick     = { navController.popBackStack() },
                onActionsToggle = {},
                onBackLongClick = { expand.value = true },
                actionsExpanded = false,
                actions         = {},
                dropdown = {
                    LongPress(
                        expanded = expand.value,
                        onRefresh = { viewModel.loadBackupFiles(true) },
                        onDismiss = { expand.value = false },
                        viewModel = viewModel
                    )
                })
        }
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(innerPadding)) {
            // BackupRefreshBox returns a function that is called right away with the Scaffold's
            // content padding. contentPadding is left empty, and the outer Box applies the
            // innerPadding supplied by the caller.
            BackupRefreshBox(
                viewModel = viewModel,
                contentPadding = PaddingValues(),
                uiState = state,
                dialogState = previewState
            )(padding)
        }
    }

    /* ---------- Dialogs ---------- */
    if (state.value.showCreateDialog) {
        // While isProcessing is true, the confirm button is disabled and shows a spinner instead
        // of its label, so repeated taps cannot start a second backup.
        AlertDialog(
            onDismissRequest = viewModel::dismissDialogs,
            confirmButton = {
                MainButton(onClick = viewModel::createBackup, enabled = !state.value.isProcessing) {
                    if (state.value.isProcessing) BackupMainBtnCircular() else BackupMainBtnTxt()
                }
            },
            dismissButton = {
                TextButton(onClick = viewModel::dismissDialogs) {
                    Text(stringResource(R.string.cancel))
                }
            },
            title = { BackupScreenTitle() },
            text = BackupScreenColumnContent(viewModel, state))
    }
    // The restore dialog works the same way as the create dialog. restorePreviewFile may be null
    // here, and RestoreSectionContent receives it as it is.
    if (state.value.showRestoreDialog) {
        AlertDialog(
            onDismissRequest = viewModel::dismissDialogs,
            confirmButton = {
                MainButton(onClick = viewModel::restoreBackup, enabled = !state.value.isProcessing) {
                    if (state.value.isProcessing) RestoreSectionCancelBtnCircularContent() else RestoreSectionCancelBtnTxt()
                }
            },
            dismissButton = {
                TextButton(onClick = viewModel::dismissDialogs) {
                    Text(stringResource(R.string.cancel))
                }
            },
            title = { RestoreSectionCancelBtnTitle() },
            text = RestoreSectionContent(restorePreviewFile, viewModel, state))
    }

    // The dialog needs both the flag and a non-null exported text, so it stays hidden until the
    // configuration has arrived.
    if (state.value.showExportDialog &&  state.value.exportedConfig != null) {
        AlertDialog(
            onDismissRequest = viewModel::dismissDialogs,
            confirmButton = {
                BtnsSection(ctx, state, notificationQueue, viewModel)
            },
            title = { ExportConfigTitle() },
            text = { AlertType(state) })
    }
    // Copies the delegated property into a local val so that the null check smart-casts it for the
    // dialog content below.
    val previewFile = showPreview
    if (previewFile != null) {
        // The dismissButton slot is used for the copy button, so the dialog shows copy and OK side
        // by side; either OK or a dismiss clears showPreview and closes it.
        AlertDialog(
            onDismissRequest = { showPreview = null },
            confirmButton = {
                TextButton(onClick = { showPreview = null }) {
                    Text(
                        stringResource(R.string.ok),
                        fontWeight = FontWeight.Bold
                    )
                }
            },
            dismissButton = {
                Preview(
                    previewFile
                )
            },
            title = {
                Text(
                    stringResource(R.string.backup_details),
                    fontWeight = FontWeight.Bold
                )
            },
            text = { BackupRestorePreviewCard(previewFile) })
    }
}

/* ---------- Pieces of the screen above ---------- */

/** Hands a pending toast message to the notification queue once, then clears it. */
private fun ExtraSettingsEffect(
    state: State<BackupUiState>,
    notificationQueue: NotificationQueue,
    viewModel: AutoBackupViewModel
) {
    // Returns early when there is no message. The message is posted before clearToast, so it
    // reaches the queue before the state is cleared.
    val message = state.value.toastMessage ?: return
    notificationQueue.post(message, state.value.toastType)
    viewModel.clearToast()
}

/**
 * The back icon appears only when canPop is true. combinedClickable sends a tap to onBackClick and
 * a long press to onBackLongClick. The MoreVert button calls onActionsToggle and then
 * onBackLongClick, so in BackupScreen both of these gestures open the same dropdown.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
private fun DashboardAppBar(
    titleRes: Int,
    canPop: Boolean,
    onBackClick: () -> Unit,
    onActionsToggle: () -> Unit,
    onBackLongClick: () -> Unit,
    actionsExpanded: Boolean,
    actions: @Composable RowScope.() -> Unit,
    dropdown: @Composable () -> Unit
) {
    TopAppBar(
        title = { Text(stringResource(titleRes), fontWeight = FontWeight.Bold) },
        navigationIcon = {
            if (canPop) {
                Box(
                    Modifier.size(48.dp).combinedClickable(onClick = onBackClick, onLongClick = onBackLongClick),
                    contentAlignment = Alignment.Center
                ) { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back)) }
            }
        },
        actions = {
            actions()
            IconButton(onClick = { onActionsToggle(); onBackLongClick() }) {
                Icon(Icons.Default.MoreVert, null)
            }
            Box { dropdown() }
        }
    )
}

/** The overflow menu of the top bar: reload the list or export the router configuration. */
@Composable
private fun LongPress(
    expanded: Boolean,
    onRefresh: () -> Unit,
    onDismiss: () -> Unit,
    viewModel: AutoBackupViewModel
) {
    // Each item calls onDismiss before its action, so the menu closes even if the action shows a
    // dialog.
    DropdownMenu(expanded = expanded, onDismissRequest = onDismiss) {
        DropdownMenuItem(
            text = { Text(stringResource(R.string.refresh)) },
            onClick = { onDismiss(); onRefresh() }
        )
        // exportConfig only starts the export; the result dialog appears later, once the state has
        // showExportDialog set and the exported text is present.
        DropdownMenuItem(
            text = { Text(stringResource(R.string.import_export_3)) },
            onClick = { onDismiss(); viewModel.exportConfig() }
        )
    }
}

/**
 * A thin wrapper that passes the click handler, enabled flag and row content straight to Button.
 */
@Composable
private fun MainButton(onClick: () -> Unit, enabled: Boolean, content: @Composable RowScope.() -> Unit) {
    Button(onClick = onClick, enabled = enabled, content = content)
}

/**
 * A small spinner sized to fit inside the create button while a backup runs.
 */
@Composable
private fun BackupMainBtnCircular() {
    CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
}

@Composable
private fun BackupMainBtnTxt() {
    Text(stringResource(R.string.action_create))
}

@Composable
private fun BackupScreenTitle() {
    Text(stringResource(R.string.backup_create), fontWeight = FontWeight.Bold)
}

/**
 * The same 16 dp spinner, used inside the restore button while a restore runs.
 */
@Composable
private fun RestoreSectionCancelBtnCircularContent() {
    CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
}

@Composable
private fun RestoreSectionCancelBtnTxt() {
    Text(stringResource(R.string.backup_restore_button))
}

@Composable
private fun RestoreSectionCancelBtnTitle() {
    Text(stringResource(R.string.restore), fontWeight = FontWeight.Bold)
}

/** Copy and close buttons of the exported-configuration dialog. */
@Composable
private fun BtnsSection(
    ctx: Context,
    state: State<BackupUiState>,
    notificationQueue: NotificationQueue,
    viewModel: AutoBackupViewModel
) {
    // stringResource is a composable call and cannot run inside onClick, so the text is read
    // during composition and captured by the click handler.
    val copied = stringResource(R.string.copied_to_clipboard)
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The clipboard text is read from state.value at click time, so it copies the current
        // export; a null export becomes an empty string.
        TextButton(onClick = {
            val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("export", state.value.exportedConfig.orEmpty()))
            notificationQueue.post(copied, ToastType.SUCCESS)
        }) { Text(stringResource(R.string.action_copy)) }
        // Close calls markCompleted rather than dismissDialogs, so closing this dialog goes
        // through a different view-model path than the other dialogs use.
        TextButton(onClick = viewModel::markCompleted) { Text(stringResource(R.string.action_close)) }
    }
}

@Composable
private fun ExportConfigTitle() {
    Text(stringResource(R.string.import_export_3), fontWeight = FontWeight.Bold)
}

/** The exported configuration, selectable and scrollable. */
@Composable
private fun AlertType(state: State<BackupUiState>) {
    // heightIn caps the text at 400 dp and verticalScroll lets the rest scroll, so a long
    // configuration cannot stretch the dialog. SelectionContainer allows partial selection, and
    // the monospace font keeps columns aligned.
    SelectionContainer {
        Text(
            state.value.exportedConfig.orEmpty(),
            modifier = Modifier.heightIn(max = 400.dp).verticalScroll(rememberScrollState()),
            style = MaterialTheme.typography.bodySmall,
            fontFamily = FontFamily.Monospace
        )
    }
}

/** Copies the file's details as one CSV row. */
@Composable
private fun Preview(file: BackupFile) {
    // The context is read during composition because LocalContext cannot be read inside the click
    // handler. The clip's label is the file name, and buildCsv with one file yields the header
    // line plus a single row.
    val ctx = LocalContext.current
    TextButton(onClick = {
        val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(file.name, buildCsv(listOf(file))))
    }) { Text(stringResource(R.string.action_copy)) }
}

/** A labelled button that opens a menu of (value, label) options. */
@Composable
private fun DropMenuRow(
    labelRes: Int,
    options: List<Pair<Int, String>>,
    selected: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier
) {
    // The open flag uses remember rather than rememberSaveable, so an open menu closes after a
    // configuration change.
    var open by remember { mutableStateOf(false) }
    Box(modifier) {
        OutlinedButton(
            onClick = { open = true },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            contentPadding = PaddingValues(horizontal = 14.dp, vertical = 12.dp)
        ) {
            Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                Text(stringResource(labelRes), style = MaterialTheme.typography.bodyMedium)
                // Shows the label of the option whose value equals selected, or nothing when no
                // option matches.
                Text(
                    options.firstOrNull { it.first == selected }?.second.orEmpty(),
                    style = MaterialTheme.typography.bodyMedium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
        // Choosing an item closes the menu and then calls onSelect. The row keeps no selection of
        // its own, so the button text changes only when the caller passes a new selected value.
        DropdownMenu(expanded = open, onDismissRequest = { open = false }) {
            options.forEach { (value, label) ->
                DropdownMenuItem(text = { Text(label) }, onClick = { open = false; onSelect(value) })
            }
        }
    }
}
