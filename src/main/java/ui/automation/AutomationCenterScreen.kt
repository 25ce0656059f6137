/*
 * Builds the automation screens: a top bar with back, title and refresh, over content that
 * switches between a library of ready-made recipes and the schedulers and scripts already on the
 * router. The router changes made here go through viewModel.executeAction with a block and a
 * label. Blocks that change schedulers or scripts end with viewModel.refresh, so the lists reload
 * only after the change returns normally. A recipe counts as installed only when a scheduler with
 * both its schedule name and the library comment tag exists. The editor, the removal confirmation
 * and the backup prompt are each driven by a local state holder that a button sets and the dialog
 * clears.
 */
package ui.automation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.icons.AppIcons
import app.mikrotik.api.MikroTikService
import app.network2.Recipe
import app.ui.common.LocalNotificationText
import com.galnemex.mikrotik.R

/**
 * The automation_center route: the router's scripts and schedulers, read and changed through the
 * view model's scheduler manager. Tab 0 is the recipe library, tab 1 what the router holds.
 */
@Composable
fun AutomationCenterScreen(
    navController: NavController,
    viewModel: AutomationViewModel,
    padding: PaddingValues,
    canNavigateBack: Boolean,
) {
    // uiState is passed on as a State, so AutomationCenterContent reads the latest value itself;
    // state is the delegated value for this function's own checks.
    val uiState = viewModel.uiState.collectAsState()
    val state by uiState
    val notifications = LocalNotificationText.current
    val selectedTab = remember { mutableIntStateOf(0) }
    // Keyed on Unit, so the lists load once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.refresh() }
    // This effect reruns only when toastMessage changes. A null message posts nothing, and the
    // same message set twice in a row is posted once, because the key has not changed.
    LaunchedEffect(state.toastMessage) {
        val message = state.toastMessage ?: return@LaunchedEffect
        notifications.post(message, state.toastType)
    }
    Column(modifier = Modifier.fillMaxSize().padding(padding)) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            if (canNavigateBack) {
                IconButton(onClick = { navController.popBackStack() }) { Icon(AppIcons.arrowBack(), contentDescription = null) }
            }
            Text(stringResource(R.string.nav_automation), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            // While a load or an action runs, the spinner takes the refresh button's place, so no
            // second refresh can be started from the bar.
            if (state.isLoading || state.isBusy) {
                CircularProgressIndicator()
            } else {
                IconButton(onClick = { viewModel.refresh() }) { Icon(AppIcons.refreshIcon(), contentDescription = null) }
            }
        }
        // The column has already applied padding, so the content gets zero. The screen's
        // selectedTab goes down with it, which keeps the chosen tab in the screen's own state.
        AutomationCenterContent(PaddingValues(0.dp), viewModel, selectedTab, uiState)(PaddingValues(0.dp))
    }
}

/**
 * Tab 0 is the recipe library, tab 1 the schedulers and scripts found on the router.
 */
@Composable
fun AutomationTabs(selectedTab: MutableIntState) {
    // Emits only the two tabs, and the caller supplies the row around them; indices 0 and 1 must
    // match what the content shows for each tab.
    Tab(selected = selectedTab.intValue == 0, onClick = { selectedTab.intValue = 0 }, text = { Text("المكتبة") }, icon = { Icon(AppIcons.comment(), contentDescription = null) })
    Tab(selected = selectedTab.intValue == 1, onClick = { selectedTab.intValue = 1 }, text = { Text("على الراوتر") }, icon = { Icon(AppIcons.dateRange(), contentDescription = null) })
}

/**
 * The recipes the app can install; a recipe is installed when the router holds a library
 * scheduler of its schedule name. Its card opens the editor, which saves the script and its
 * scheduler through [ScheduleSaveAction], or removes both after a confirmation.
 */
@Composable
fun RecipeLibrary(state: AutomationUiState, viewModel: AutomationViewModel, onOpenLive: () -> Unit) {
    // Each holder drives one dialog: a recipe in editing opens the editor, an id in removing opens
    // the uninstall confirmation, and true in backupPrompt opens the backup prompt. Setting the
    // holder back to null or false closes that dialog.
    val editing = remember { mutableStateOf<Recipe?>(null) }
    val removing = remember { mutableStateOf<String?>(null) }
    val backupPrompt = remember { mutableStateOf(false) }
    LazyColumn(contentPadding = PaddingValues(12.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // The header item receives backupPrompt, and nothing else here sets it to true, so the
        // backup prompt opens only from that header.
        item { with(RecipeLibraryItem(state, backupPrompt)) { invoke() } }
        // Keying by recipe id keeps each card's composition state with its recipe.
        items(Recipe.entries, key = { it.id }) { recipe ->
            val scheduler = state.schedulers.firstOrNull { it.name == recipe.scheduleName && it.comment == "App_Smart_Lib" }
            Card(modifier = Modifier.fillMaxWidth(), content = RecipeEntryCard(recipe, scheduler, state, removing, editing))
        }
        item { TextButton(onClick = onOpenLive) { Text("عرض ما على الراوتر") } }
    }
    // The cast lets editing be handed to ScheduleSaveAction as a general state holder; that action
    // becomes the editor's onSave, while dismissing only clears editing.
    @Suppress("UNCHECKED_CAST")
    editing.value?.let { RecipeEditor(it, state, { editing.value = null }, ScheduleSaveAction(viewModel, it, editing as MutableState<Any?>, 1)) }
    if (backupPrompt.value) {
        EncryptedBackupEditor(!state.isBusy, { backupPrompt.value = false }) { name, password ->
            backupPrompt.value = false
            viewModel.executeAction({
                val result = MikroTikService(viewModel.repo.api, 0).createBackup(name, password, false)
                // check throws with result.message when the result is not a success, so the block
                // ends by throwing instead of returning normally. The label is the file name plus
                // .backup; for example, daily gives daily.backup.
                check(result.success) { result.message }
            }, "$name.backup")
        }
    }
    // When removing holds no recipe's id, no dialog shows. On confirm, removing is cleared first
    // so the dialog closes at once. refresh sits in the same block after uninstallScript, so it
    // runs only if the uninstall returns normally.
    Recipe.entries.firstOrNull { it.id == removing.value }?.let { recipe ->
        AlertDialog(
            onDismissRequest = { removing.value = null },
            confirmButton = {
                TextButton(onClick = {
                    removing.value = null
                    viewModel.executeAction({ viewModel.repo.uninstallScript(recipe.scriptName, recipe.scheduleName); viewModel.refresh() }, recipe.title)
                }) { Text("إزالة") }
            },
            dismissButton = { TextButton(onClick = { removing.value = null }) { Text("إلغاء") } },
            text = { Text(recipe.title) },
        )
    }
}

/**
 * The prompt of an encrypted binary backup: a file name and a password that is sent with the save
 * command only and kept nowhere.
 */
@Composable
fun EncryptedBackupEditor(enabled: Boolean, onDismiss: () -> Unit, onSave: (String, String) -> Unit) {
    // These fields live only while the dialog is in composition, so each opening starts with empty
    // fields.
    val name = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    // A failed file-name check's message takes precedence. The password message, which counts
    // whitespace-only as blank, shows only when the name check gives none, and save stays disabled
    // while either message exists.
    val error = runCatching { Recipe.validateFileName(name.value) }.exceptionOrNull()?.message
        ?: if (password.value.isBlank()) "أدخل كلمة مرور للنسخة" else null
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(enabled = enabled && error == null, onClick = { onSave(name.value, password.value) }) { Text("حفظ") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("إلغاء") } },
        text = { EncryptedBackupEditor(error, name, password)() },
    )
}

/**
 * The editor of one recipe: its value, start time and interval, checked by [Recipe]'s rules
 * before save is enabled; an installed recipe starts from its scheduler's times.
 */
@Composable
fun RecipeEditor(recipe: Recipe, state: AutomationUiState, onDismiss: () -> Unit, onSave: (String, String, String) -> Unit) {
    // Matched the same way as in RecipeLibrary, so an installed recipe is edited from its existing
    // scheduler's times.
    val scheduler = state.schedulers.firstOrNull { it.name == recipe.scheduleName && it.comment == "App_Smart_Lib" }
    // Keyed on recipe, so switching recipes resets every field. value always starts empty, even
    // for an installed recipe, while the times fall back to 03:00:00 and 1d only when nothing is
    // installed.
    val value = remember(recipe) { mutableStateOf("") }
    val startTime = remember(recipe) { mutableStateOf(scheduler?.startTime ?: "03:00:00") }
    val interval = remember(recipe) { mutableStateOf(scheduler?.interval ?: "1d") }
    val showSource = remember(recipe) { mutableStateOf(false) }
    // Checks run in order, and only the first failure is shown: with both the start time and the
    // interval invalid, only the start-time message appears. value is checked for four recipes
    // only, as a file name for PPPOE_SPEED and EXPORT and as an IPv4 address for RENUMBER_LEASES
    // and INTERNET; any other recipe accepts any value.
    val error = when {
        !Recipe.isValidTimeOrStartup(startTime.value) -> "وقت البداية غير صحيح؛ مثال 03:00:00"
        !Recipe.isValidDuration(interval.value) -> "التكرار غير صحيح؛ مثال 15m أو 1h أو 1d"
        recipe == Recipe.PPPOE_SPEED || recipe == Recipe.EXPORT -> runCatching { Recipe.validateFileName(value.value) }.exceptionOrNull()?.message
        recipe == Recipe.RENUMBER_LEASES || recipe == Recipe.INTERNET -> runCatching { Recipe.validateIpv4Address(value.value) }.exceptionOrNull()?.message
        else -> null
    }
    // Save is enabled only when there is no error and no action is busy.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(enabled = error == null && !state.isBusy, onClick = { onSave(value.value, startTime.value, interval.value) }) { Text("حفظ") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("إلغاء") } },
        text = { RecipeEditorBody(recipe, value, scheduler, error, showSource, startTime, interval)() },
    )
}

/**
 * The schedulers and scripts on the router; [onOpenLibrary] leads back to the recipe library.
 */
@Composable
fun LiveAutomation(state: AutomationUiState, viewModel: AutomationViewModel, onOpenLibrary: () -> Unit) {
    // This tab state is separate from the screen's library/router tab: 0 lists schedulers and 1
    // lists scripts, and each tab is labelled with its count.
    val selectedTab = remember { mutableIntStateOf(0) }
    TabRow(selectedTabIndex = selectedTab.intValue) {
        Tab(selected = selectedTab.intValue == 0, onClick = { selectedTab.intValue = 0 }, text = { Text(state.schedulers.size.toString()) }, icon = { Icon(AppIcons.dateRange(), contentDescription = null) })
        Tab(selected = selectedTab.intValue == 1, onClick = { selectedTab.intValue = 1 }, text = { Text(state.scripts.size.toString()) }, icon = { Icon(AppIcons.comment(), contentDescription = null) })
    }
    state.error?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(12.dp)) }
    // The hint waits for loading to finish, so an empty router is not announced while the first
    // load is still running.
    if (state.schedulers.isEmpty() && state.scripts.isEmpty() && !state.isLoading) {
        TextButton(onClick = onOpenLibrary) { Text("افتح المكتبة لإضافة مهمة") }
    }
        // The list is drawn even when both collections are empty, below the hint.
        LazyColumn(contentPadding = PaddingValues(12.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            if (selectedTab.intValue == 0) {
                // Keyed by router id, so rows keep their identity across refreshes.
                items(state.schedulers, key = { it.id }) { scheduler ->
                    Card(modifier = Modifier.fillMaxWidth()) {
                        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                            Column(modifier = Modifier.weight(1f)) {
                                Text(scheduler.name, fontWeight = FontWeight.SemiBold)
                                Text(scheduler.startTime, style = MaterialTheme.typography.labelMedium)
                                Text(scheduler.interval, style = MaterialTheme.typography.labelMedium)
                                Text(scheduler.onEvent, style = MaterialTheme.typography.bodySmall, maxLines = 2, overflow = TextOverflow.Ellipsis)
                            }
                            // The switch follows state, so it flips only after the refresh brings
                            // back the new disabled flag. Turning it on sends disabled false, and
                            // turning it off sends true.
                            Switch(
                                checked = !scheduler.disabled,
                                enabled = !state.isBusy,
                                onCheckedChange = { on ->
                                    viewModel.executeAction({ viewModel.repo.setSchedulerDisabled(scheduler.id, !on); viewModel.refresh() }, scheduler.name)
                                }
                            )
                            // Deletes at once with no confirmation, unlike the library's removal,
                            // and reloads only if removeScheduler returns normally.
                            IconButton(enabled = !state.isBusy, onClick = {
                                viewModel.executeAction({ viewModel.repo.removeScheduler(scheduler.id); viewModel.refresh() }, scheduler.name)
                            }) { Icon(AppIcons.deleteIcon(), contentDescription = null) }
                        }
                    }
                }
            } else {
                items(state.scripts, key = { it.id }) { script ->
                    Card(modifier = Modifier.fillMaxWidth()) {
                        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                            Column(modifier = Modifier.weight(1f)) {
                                Text(script.name, fontWeight = FontWeight.SemiBold)
                                // Only three lines of the source show; longer code is cut with an
                                // ellipsis.
                                Text(script.source, style = MaterialTheme.typography.bodySmall, maxLines = 3, overflow = TextOverflow.Ellipsis)
                            }
                            // The checked removal refuses a script that a scheduler still runs.
                            IconButton(enabled = !state.isBusy, onClick = {
                                viewModel.executeAction({ viewModel.repo.removeScriptChecked(script.id); viewModel.refresh() }, script.name)
                            }) { Icon(AppIcons.deleteIcon(), contentDescription = null) }
                        }
                    }
                }
            }
        }
}
