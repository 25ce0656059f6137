/*
 * Draws several small pieces of Compose UI from one callable class: dashboard diagnostic rows,
 * dropdown items for language, diagnosis source, VPN server, unit, VLAN and queue menus, the rogue
 * DHCP bar actions, a template gallery header, a remote access card and an adaptive top app bar.
 * Each instance holds five untyped captured values and a case number. invoke switches on that
 * number, casts the captures to the types that case needs and emits its UI. The secondary
 * constructors only move their arguments into the right slots. Most click handlers first close the
 * owning menu through a captured MutableState and then run a captured callback.
 */
package app.dashboard

import app.compose.helpers.ComposableBridge

import android.app.Activity
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.navigation.NavController
import app.icons.AppIcons
import app.login.UiState as LoginUiState
import app.login.VpnServiceCardContent
import app.network2.DiagnosticItem
import app.network2.DiagnosticReport
import app.network2.SimpleQueue
import app.network2.UmQuantityDraft
import app.settings2.AppPreferences
import app.settings2.VpnEntry
import app.subscriber.DiagnosisSource
import app.theme.LocalExtColors
import ui.cardgenerator.TemplateEditorViewModel
import app.ui.common.SharedUiComponents.rememberDebouncedClick
import ui.accesspoints.ClipboardUtils
import ui.hotspot.CsvExportAction
import ui.registration.LangOption
import app.ui.roguedhcp.UiState as RogueDhcpUiState
import app.ui.roguedhcp.RogueDhcpViewModel
import app.ui.subscribers.backendLabel
import com.galnemex.mikrotik.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The meaning of each capture slot depends on caseId, so the casts inside invoke must match the
 * slot order the caller used. A wrong pairing fails with a ClassCastException at composition time,
 * not at construction.
 */
class ComposeContentLambda3(
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?,
    @JvmField val thirdCapture: Any?,
    @JvmField val fourthCapture: Any?,
    @JvmField val fifthCapture: Any?,
    @JvmField val caseId: Int,
) : @Composable (Any?) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)

    /**
     * Moves the callback into the fifth slot and keeps the caller's case number, so third and
     * fourth shift one place forward.
     */
    constructor(
        list: ArrayList<*>,
        second: Any?,
        callback: Function1<*, *>?,
        third: Any?,
        fourth: Any?,
        caseId: Int,
    ) : this(list, second, third, fourth, callback, caseId)

    /**
     * Always builds case 7. The callback goes to the fifth slot and the fourth state to the
     * fourth, which is the order case 7 reads them in.
     */
    constructor(
        items: List<*>,
        second: MutableState<*>,
        third: MutableState<*>,
        callback: Function1<*, *>?,
        fourth: MutableState<*>,
    ) : this(items, second, third, fourth, callback, 7)

    /**
     * Always builds case 1. Context and preferences swap places here: the context lands in the
     * third slot and the preferences in the fourth.
     */
    constructor(
        options: List<*>,
        scope: CoroutineScope,
        preferences: AppPreferences,
        context: Context,
        state: MutableState<*>,
    ) : this(options, scope, context, preferences, state, 1)

    /**
     * Always builds case 3. The navigator goes first, then the State, the Context, the
     * MutableIntState and the MutableState, which matches the casts in that branch.
     */
    constructor(
        navigator: NavController,
        context: Context,
        state: State<*>,
        intState: MutableIntState,
        mutableState: MutableState<*>,
    ) : this(navigator, state, context, intState, mutableState, 3)

    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
    @Composable
    override fun invoke(p1: Any?) {
        // Only cases 5 and 10 read p1, as a Modifier and as a BoxWithConstraintsScope. Every other
        // case ignores it. Any number outside 0 to 10 falls through to the queue menu in the else
        // branch.
        when (caseId) {
            0 -> {
                val onDisableServices = fifthCapture as (Any?) -> Unit
                val items = firstCapture as ArrayList<*>
                val report = secondCapture as DiagnosticReport
                // The first row shows how many diagnostic items there are. The disabled-service
                // count is always shown, whether or not risky services exist.
                DiagRow(stringResource(R.string.dashboard_107), items.size.toString(), null)
                val disabledLabel = stringResource(R.string.dashboard_diag_disabled_services)
                val disabledCount = report.disabledServiceCount
                val riskyServices = report.riskyEnabledServices
                DiagRow(disabledLabel, disabledCount.toString(), null)
                // With risky services present, an actionable row replaces the plain count row.
                if (riskyServices.isNotEmpty()) {
                    val riskyLabel = stringResource(R.string.dashboard_diag_risky_services)
                    // The plural form is chosen by the count, which is also passed as the format
                    // argument. Three risky services give the plural text built with 3.
                    val quantityString: String = (thirdCapture as Context).resources
                        .getQuantityString(R.plurals.dashboard_diag_active_services, riskyServices.size, riskyServices.size)
                    val actionLabel = stringResource(R.string.dashboard_diag_action_disable_services)
                    val uiState = fourthCapture as DashboardUiState
                    // The action is blocked while either a fix or a diagnostic run is in progress,
                    // so a second fix can't start over a running one.
                    val enabled = !uiState.isDiagnosticFixRunning && !uiState.isDiagnosticRunning
                    // Keyed on the callback, so the wrapper that passes the fixed argument to it
                    // is rebuilt only when a different callback arrives.
                    val onDisableAction = remember(onDisableServices) { { onDisableServices("services") } }
                    DiagRowWithAction(
                        riskyLabel, quantityString, actionLabel, enabled, onDisableAction,
                        LocalExtColors.current.warning,
                    )
                } else {
                    DiagRow(
                        stringResource(R.string.dashboard_diag_risky_services),
                        riskyServices.size.toString(), null,
                    )
                }
                // An index loop over the items, each giving one row. If detail is null, a fixed
                // placeholder is formatted in its place. A note is trimmed, and only a non-blank
                // note is appended after a separator. For example, a null detail with the note "
                // ok " gives the formatted placeholder followed by the separator and "ok".
                val size = items.size
                var i = 0
                while (i < size) {
                    val item = items[i] as DiagnosticItem
                    i++
                    val builder = StringBuilder()
                    val detail = item.detail ?: "\u2014"
                    builder.append(stringResource(R.string.dashboard_108, detail))
                    val note = item.note?.trim() ?: ""
                    if (!note.isBlank()) {
                        builder.append(" \u2022 ")
                        builder.append(note)
                    }
                    val summary = builder.toString()
                    DiagRow(item.title, summary, null)
                }
                // The alerts come after all item rows. The risky-service alert joins the names
                // with the default comma separator, and the management exposure alert is added on
                // its own condition.
                if (riskyServices.isNotEmpty()) {
                    val services = report.riskyEnabledServices
                    DiagAlert(stringResource(R.string.dashboard_109, services.joinToString()))
                }
                if (report.managementServicesBoundToAll.isNotEmpty()) {
                    val exposed = report.managementServicesBoundToAll
                    DiagAlert(stringResource(R.string.dashboard_diag_mgmt_exposed, exposed.joinToString()))
                }
            }

            1 -> {
                val options = firstCapture as List<*>
                val scope = secondCapture as CoroutineScope
                val preferences = fourthCapture as AppPreferences
                val context = thirdCapture as Context
                val menuExpanded = fifthCapture as MutableState<Boolean>
                for (entry in options) {
                    val option = entry as LangOption
                    // The key set leaves out menuExpanded, so the lambda keeps the state object it
                    // first captured.
                    val onClickAction = remember(scope, preferences, option, context) {
                        {
                            // The menu closes right away, before the coroutine starts. The writes
                            // that follow run in the captured scope.
                            menuExpanded.value = false
                            scope.launch {
                                // Same two writes as the settings screen: the early-start cache,
                                // then the stored preference; the activity is then rebuilt in the
                                // new language.
                                context.getSharedPreferences("app_lang_cache", Context.MODE_PRIVATE).edit()
                                    .putString("lang", option.code).apply()
                                (preferences.dataStore as DataStore<Preferences>).edit { it[AppPreferences.appLanguageKey] = option.code }
                                (context as? Activity)?.recreate()
                            }
                            // This gives the lambda a Unit result instead of the Job returned by
                            // launch, so it fits the item's onClick type.
                            Unit
                        }
                    }
                    DropdownMenuItem(text = { Text("${option.flag} ${option.label}") }, onClick = onClickAction)
                }
            }

            2 -> {
                val viewModel = firstCapture as RogueDhcpViewModel
                val uiState = fourthCapture as State<RogueDhcpUiState>
                val menuExpanded = secondCapture as MutableState<Boolean>
                val context = thirdCapture as Context
                // Box holding the overflow button and its menu
                Box {
                    // The toggle and dismiss actions only capture menuExpanded, so each is
                    // created once and kept.
                    val onToggleMenuAction = remember { { menuExpanded.value = !menuExpanded.value } }
                    IconButton(onClick = onToggleMenuAction) { Icon(AppIcons.moreIcon(), contentDescription = stringResource(R.string.action_more)) }
                    val expanded = menuExpanded.value
                    val onDismissAction = remember { { menuExpanded.value = false } }
                    DropdownMenu(expanded = expanded, onDismissRequest = onDismissAction) {
                        RogueDhcpExportItems(context, menuExpanded, uiState)
                    }
                }
                // The refresh goes through the debounced click helper. While loading, the button
                // is disabled and a 20dp spinner replaces its icon.
                val onRefreshAction = remember(viewModel) { { viewModel.refresh() } }
                IconButton(
                    onClick = rememberDebouncedClick(onRefreshAction),
                    enabled = !uiState.value.isLoading,
                ) {
                    if (uiState.value.isLoading) {
                        CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                    } else {
                        Icon(AppIcons.refreshIcon(), contentDescription = stringResource(R.string.action_refresh))
                    }
                }
            }

            3 -> {
                val navigator = firstCapture as NavController
                val dialogState = fifthCapture as MutableState<Boolean>
                val screenState = secondCapture as State<*>
                val context = thirdCapture as Context
                val mode = fourthCapture as MutableIntState
                // The dialog state is cleared before navigating, so the menu is closed when the
                // destination shows.
                val onNavigateAction = remember(navigator) { { dialogState.value = false; navigator.navigate("hotspot_servers") } }
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.vlan_hotspot_server)) }, onClick = onNavigateAction,
                    leadingIcon = { Icon(AppIcons.serversIcon(), null) },
                )
                // Export items are only offered in these modes
                if (mode.intValue == 1 || mode.intValue == 2 || mode.intValue == 4) {
                    // Both export entries use the same helper with the same captures; only the
                    // last argument differs, 0 for the export item and 1 for the share item.
                    // dialogState is not among the remember keys.
                    val onExportAction = remember(context, screenState, mode) { CsvExportAction(context, screenState, mode, dialogState, 0) as () -> Unit }
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.queue_export_csv)) }, onClick = onExportAction,
                        leadingIcon = { Icon(AppIcons.exportCsvIcon(), null) },
                    )
                    val onShareAction = remember(context, screenState, mode) { CsvExportAction(context, screenState, mode, dialogState, 1) as () -> Unit }
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.queue_share_csv)) }, onClick = onShareAction,
                        leadingIcon = { Icon(AppIcons.shareIcon(), null) },
                    )
                }
            }

            4 -> {
                val options = firstCapture as List<*>
                val expanded = secondCapture as MutableState<Boolean>
                val selected = thirdCapture as MutableState<Any?>
                val current = fourthCapture as DiagnosisSource
                val filterState = fifthCapture as MutableState<Any?>
                for (entry in options) {
                    val option = entry as DiagnosisSource
                    // Choosing a source also resets the filter state to null, so a filter set for
                    // the previous source doesn't carry over. The menu closes last.
                    val onClickAction = remember(expanded, option, selected) {
                        {
                            selected.value = option
                            filterState.value = null
                            expanded.value = false
                        }
                    }
                    // The highlighted option is the one captured at construction, compared by
                    // equality. It does not follow selected.value until this lambda is rebuilt
                    // with a new current value.
                    DropdownMenuItem(
                        text = { Text(backendLabel(option), fontWeight = if (option == current) FontWeight.Bold else FontWeight.Normal) },
                        onClick = onClickAction,
                        trailingIcon = { if (option == current) Icon(AppIcons.checkIcon(), null) },
                    )
                }
            }

            5 -> {
                val modifier = p1 as Modifier
                val title = stringResource(R.string.login_remote_access_title)
                val subtitle = stringResource(R.string.login_remote_access_subtitle)
                val icon = AppIcons.remoteAccessIcon()
                val servers = firstCapture as ArrayList<VpnEntry>
                val loginState = secondCapture as LoginUiState
                // The card keeps the chosen server across recompositions; a new selection from the
                // login state replaces it.
                val selectedId = remember(loginState.selectedVpnId) { mutableStateOf(loginState.selectedVpnId) }
                // The three callbacks are nullable casts. A missing one leaves its button present
                // but doing nothing (connect, disconnect) or, for edit, hides the edit button in
                // the card.
                val onUse = fifthCapture as ((Any?) -> Unit)?
                val onDisconnect = thirdCapture as (() -> Unit)?
                val onEdit = fourthCapture as ((Any?) -> Unit)?
                RemoteAccessCardContent(
                    modifier, title, subtitle, icon, servers, selectedId, loginState,
                    stringResource(R.string.vpn_service_mgr_connected),
                    stringResource(R.string.vpn_service_mgr_connect_btn),
                    onUse, onDisconnect, onEdit,
                )
            }

            6 -> {
                val entries = firstCapture as ArrayList<*>
                val selectedId = secondCapture as MutableState<Any?>
                val onEntryAction = fifthCapture as ((Any?) -> Unit)?
                val expanded = thirdCapture as MutableState<Boolean>
                val icon = fourthCapture as ImageVector?
                val size = entries.size
                var i = 0
                while (i < size) {
                    val entry = entries[i] as VpnEntry
                    i++
                    val id = entry.id
                    // Picking an entry stores its id and closes the menu. The key is the id, so
                    // each entry keeps its own handler across recompositions.
                    val onClickAction = remember(selectedId, id) { { selectedId.value = id; expanded.value = false } }
                    DropdownMenuItem(
                        text = { VpnServiceCardContent(entry)() },
                        onClick = onClickAction,
                        leadingIcon = {
                            // The icon is tinted while its entry is the selected one.
                            if (icon != null) {
                                Icon(
                                    icon, null,
                                    tint = if (selectedId.value == id) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                                )
                            }
                        },
                        // The trailing button is only shown when an action callback is given
                        trailingIcon = if (onEntryAction != null) {
                            {
                                // The edit button closes the menu before calling the callback with
                                // the entry's id, not with the entry itself.
                                IconButton(onClick = { expanded.value = false; onEntryAction(id) }) {
                                    Icon(AppIcons.editIcon(), contentDescription = stringResource(R.string.action_edit))
                                }
                            }
                        } else {
                            null
                        },
                    )
                }
            }

            7 -> {
                val values = firstCapture as List<*>
                val expandedState = secondCapture as MutableState<Boolean>
                val valueState = thirdCapture as MutableState<UmQuantityDraft>
                val onSelected = fifthCapture as ((Any?) -> Unit)?
                val selectionState = fourthCapture as MutableState<String>
                for (entry in values) {
                    val value = entry as String
                    // Example: a draft holding the number "5" and the picked value "x" stores the
                    // draft ("5", "x") and sets the selection text to "5 x". With a blank number,
                    // the draft keeps the blank but the text becomes "0 x". The callback receives
                    // that composed text, not the draft.
                    val onClickAction = remember(expandedState, valueState, onSelected, value) {
                        {
                            // The amount is kept and only the unit changes; a blank amount is
                            // stored as zero, as the field itself does.
                            val next = UmQuantityDraft(valueState.value.number, value)
                            valueState.value = next
                            val amount = if (next.number.isBlank()) "0" else next.number
                            selectionState.value = "$amount ${next.unit}"
                            onSelected?.invoke(selectionState.value)
                            expandedState.value = false
                        }
                    }
                    DropdownMenuItem(text = { Text(value) }, onClick = onClickAction)
                }
            }

            8 -> {
                val onFourth = fifthCapture as (() -> Unit)?
                val onThird = fourthCapture as (() -> Unit)?
                val onSecond = thirdCapture as (() -> Unit)?
                val otherState = secondCapture as MutableState<Boolean>
                val menuExpanded = firstCapture as MutableState<Boolean>
                // The first item doesn't call out; it only closes the menu and flips the second
                // captured flag.
                val onFirstAction = remember(menuExpanded, otherState) { { menuExpanded.value = false; otherState.value = !otherState.value } }
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.vlan_edit_title)) }, onClick = onFirstAction,
                    leadingIcon = { Icon(AppIcons.editIcon(), null) },
                )
                // The second, third and fourth items share one action shape and differ only
                // by their callback.
                val onSecondAction = remember(menuExpanded, onSecond) { { menuExpanded.value = false; onSecond?.invoke(); Unit } }
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.action_duplicate)) }, onClick = onSecondAction,
                    leadingIcon = { Icon(AppIcons.duplicateIcon(), null) },
                )
                val onThirdAction = remember(menuExpanded, onThird) { { menuExpanded.value = false; onThird?.invoke(); Unit } }
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.vlan_reset_counters)) }, onClick = onThirdAction,
                    leadingIcon = { Icon(AppIcons.refreshIcon(), null) },
                )
                val onFourthAction = remember(menuExpanded, onFourth) { { menuExpanded.value = false; onFourth?.invoke(); Unit } }
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.action_delete), color = MaterialTheme.colorScheme.error) }, onClick = onFourthAction,
                    leadingIcon = { Icon(AppIcons.deleteIcon(), null, tint = MaterialTheme.colorScheme.error) },
                )
            }

            9 -> {
                val launcher = fourthCapture as ManagedActivityResultLauncher<Array<String>, *>
                val navigator = thirdCapture as NavController
                val viewModel = secondCapture as TemplateEditorViewModel
                // The header shows the filtered count over the full count. For example, 3 of 10
                // templates left by the filter reads "3 / 10".
                val totalTemplates = (firstCapture as List<*>).size
                val filteredCount = ((fifthCapture as State<*>).value as List<*>).size
                // As the gallery's create action: a fresh template is prepared, then the editor opens.
                val onAdvancedAction = remember(viewModel, navigator) { { viewModel.createNewTemplate(); navigator.navigate("advanced_editor") } }
                // The open action depends only on the launcher and is rebuilt when the
                // launcher instance changes; it opens the same document types as the gallery's
                // import.
                val onOpenAction = remember(launcher) { { launcher.launch(arrayOf("application/json", "text/plain", "*/*")) } }
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(stringResource(R.string.template_gallery_1), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                    Text("$filteredCount / $totalTemplates", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Both buttons take an equal weight and so share a row's width equally
                        // when they fit on one line.
                        Button(onClick = onAdvancedAction, modifier = Modifier.weight(1f)) { Text(stringResource(R.string.template_gallery_19)) }
                        OutlinedButton(onClick = onOpenAction, modifier = Modifier.weight(1f)) { Text(stringResource(R.string.template_import)) }
                    }
                }
            }

            10 -> {
                val scope = p1 as BoxWithConstraintsScope
                val title = firstCapture as (@Composable () -> Unit)
                val navigationIcon = secondCapture as (@Composable () -> Unit)
                val actions = thirdCapture as (@Composable RowScope.() -> Unit)
                val windowInsets = fourthCapture as WindowInsets
                val colors = fifthCapture as TopAppBarColors
                // Large font scales or narrow widths use the compact surface layout
                if (!(LocalDensity.current.fontScale >= 1.5f) &&
                    scope.maxWidth.compareTo(Dp(360f)) >= 0
                ) {
                    TopAppBar(title = title, navigationIcon = navigationIcon, actions = actions, windowInsets = windowInsets, colors = colors)
                } else {
                    // The compact bar is wrapped in a Surface with the bar's container colour, so
                    // its background matches the standard bar.
                    Surface(color = colors.containerColor) {
                        CompactTopBarContent(windowInsets, colors, navigationIcon, actions, title)
                    }
                }
            }

            else -> {
                val onThird = thirdCapture as (() -> Unit)?
                val onSecond = secondCapture as (() -> Unit)?
                val onFirst = firstCapture as (() -> Unit)?
                val queue = fourthCapture as SimpleQueue
                val menuExpanded = fifthCapture as MutableState<Boolean>
                // The first item's label and icon both come from the queue itself, so they
                // recompose with the queue.
                // Each action is rebuilt only when its own callback changes; menuExpanded is
                // not checked.
                val onFirstAction = remember(onFirst) { { menuExpanded.value = false; onFirst?.invoke(); Unit } }
                DropdownMenuItem(
                    text = { Text(stringResource(if (queue.disabled) R.string.action_enable else R.string.action_disable)) },
                    onClick = onFirstAction,
                    leadingIcon = { Icon(if (queue.disabled) AppIcons.enableIcon() else AppIcons.disableIcon(), null) },
                )
                val onSecondAction = remember(onSecond) { { menuExpanded.value = false; onSecond?.invoke(); Unit } }
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.action_edit)) }, onClick = onSecondAction,
                    leadingIcon = { Icon(AppIcons.editIcon(), null) },
                )
                val onThirdAction = remember(onThird) { { menuExpanded.value = false; onThird?.invoke(); Unit } }
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.action_delete), color = MaterialTheme.colorScheme.error) }, onClick = onThirdAction,
                    leadingIcon = { Icon(AppIcons.deleteIcon(), null, tint = MaterialTheme.colorScheme.error) },
                )
            }
        }
    }
}

/**
 * Copy and share entries of the rogue DHCP overflow menu: both hand out a plain-text summary of
 * the DHCP servers seen, the alerts and the active blocks, then close the menu.
 */
@Composable
private fun ColumnScope.RogueDhcpExportItems(context: Context, menuExpanded: MutableState<Boolean>, uiState: State<RogueDhcpUiState>) {
    // Each entry closes the menu and then hands the same summary text, rebuilt from the state
    // value at click time, to the clipboard or share helper under one fixed label.
    DropdownMenuItem(
        text = { Text(stringResource(R.string.action_copy)) },
        leadingIcon = { Icon(AppIcons.copyIcon(), null) },
        onClick = {
            menuExpanded.value = false
            ClipboardUtils.copyToClipboard(context, "Rogue DHCP", rogueDhcpSummary(uiState.value))
        },
    )
    DropdownMenuItem(
        text = { Text(stringResource(R.string.action_share)) },
        leadingIcon = { Icon(AppIcons.shareIcon(), null) },
        onClick = {
            menuExpanded.value = false
            ClipboardUtils.shareText(context, "Rogue DHCP", rogueDhcpSummary(uiState.value))
        },
    )
}

/** One line per DHCP server, alert and active block of the state, in that order. */
private fun rogueDhcpSummary(state: RogueDhcpUiState): String =
    (state.dhcpServers + state.alerts + state.rogueBlocks).joinToString("\n")

/**
 * The compact app bar: navigation icon, the title taking the free width, then the actions, all
 * inside the given insets and in the bar's colours.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CompactTopBarContent(
    windowInsets: WindowInsets,
    colors: TopAppBarColors,
    navigationIcon: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit,
    title: @Composable () -> Unit,
) {
    // The insets padding is applied before the height rule, so the 56dp minimum covers the content
    // area inside the insets and the insets add to it.
    Row(
        modifier = Modifier.fillMaxWidth().windowInsetsPadding(windowInsets).heightIn(min = 56.dp).padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each slot gets its own content colour from the bar colours through LocalContentColor, so
        // icons and text tint without the slots being told the colours.
        CompositionLocalProvider(LocalContentColor provides colors.navigationIconContentColor) { navigationIcon() }
        Box(Modifier.weight(1f).padding(horizontal = 8.dp)) {
            CompositionLocalProvider(LocalContentColor provides colors.titleContentColor) {
                // The title takes the remaining width between the navigation icon and the actions,
                // in the titleLarge style.
                ProvideTextStyle(MaterialTheme.typography.titleLarge) { title() }
            }
        }
        CompositionLocalProvider(LocalContentColor provides colors.actionIconContentColor) {
            Row(verticalAlignment = Alignment.CenterVertically, content = actions)
        }
    }
}

/**
 * The remote access card of the login screen: header, then a progress bar while a VPN connects,
 * the connected state with a disconnect button, or the server choice with the connect button.
 * The connect button needs internet and a chosen server.
 */
@Composable
private fun RemoteAccessCardContent(
    modifier: Modifier,
    title: String,
    subtitle: String,
    icon: ImageVector,
    servers: List<VpnEntry>,
    selectedId: MutableState<String?>,
    loginState: LoginUiState,
    connectedLabel: String,
    connectLabel: String,
    onUse: ((Any?) -> Unit)?,
    onDisconnect: (() -> Unit)?,
    onEdit: ((Any?) -> Unit)?,
) {
    Card(modifier = modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
                Column(modifier = Modifier.weight(1f)) {
                    Text(title, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
                    Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
            when {
                // Because the when checks connecting first, a state that reports both connecting
                // and connected shows only the progress bar.
                loginState.vpnConnecting -> LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                loginState.vpnConnected -> {
                    Text(connectedLabel, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodyMedium)
                    OutlinedButton(onClick = { onDisconnect?.invoke() }, modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(R.string.action_disconnect))
                    }
                }
                else -> {
                    // A tap anywhere on the row and a tap on the radio button both store that
                    // server's id as the selection.
                    servers.forEach { entry ->
                        Row(
                            modifier = Modifier.fillMaxWidth().clickable { selectedId.value = entry.id },
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            RadioButton(selected = entry.id == selectedId.value, onClick = { selectedId.value = entry.id })
                            Column(modifier = Modifier.weight(1f)) { VpnServiceCardContent(entry)() }
                            if (onEdit != null) {
                                // The edit callback receives the whole VpnEntry, while the connect
                                // button below passes only the selected id.
                                IconButton(onClick = { onEdit(entry) }) {
                                    Icon(AppIcons.editIcon(), contentDescription = stringResource(R.string.action_edit))
                                }
                            }
                        }
                    }
                    Button(
                        onClick = { onUse?.invoke(selectedId.value) },
                        enabled = loginState.hasInternet && servers.any { it.id == selectedId.value },
                        modifier = Modifier.fillMaxWidth(),
                    ) { Text(connectLabel) }
                }
            }
            // The error text appears under whichever branch is shown, including while connecting.
            loginState.vpnError?.let {
                Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
