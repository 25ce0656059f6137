package app.dashboard

import app.compose.helpers.a_2
import android.content.Context
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.getCurrentCompositeKeyHash
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.icons.AppIcons
import app.labels.LabelTransform
import app.login.LoginUiState
import app.login.RemoteAccessCard
import app.login.VpnServiceCardContent
import app.login.VpnServiceIconButton
import app.network2.DiagnosticItem
import app.network2.DiagnosticReport
import app.network2.SimpleQueue
import app.settings2.AppPreferences
import app.settings2.VpnEntry
import app.subscriber.DiagnosisSource
import app.theme.LocalExtColors
import app.theme.ThemeColors
import ui.cardgenerator.AdvancedEditorNavAction
import app.ui.cardgenerator.GalleryHero
import ui.cardgenerator.TemplateEditorViewModel
import app.ui.common.AdaptiveAppTopBarContent
import app.ui.common.MenuActionHandler
import app.ui.common.SharedUiComponents.rememberDebouncedClick
import app.ui.extrasettings.SelectableIconContent
import app.ui.extrasettings.ToggleStateAction
import ui.hotspot.CsvExportAction
import ui.hotspot.HotspotComposables
import app.ui.hotspot.HotspotNavAction
import app.ui.launch.LauncherAction
import app.ui.menu.MenuExpandAction
import app.ui.queue.DismissAction
import app.ui.queue.QueueCardContent
import app.ui.queue.QueueComposables
import ui.registration.LangOption
import app.ui.registration.LangOptionLabel
import app.ui.roguedhcp.ExportMenuContent
import app.ui.roguedhcp.RefreshIndicatorContent
import app.ui.roguedhcp.RogueDhcpAction
import app.ui.roguedhcp.RogueDhcpComposables
import app.ui.roguedhcp.RogueDhcpUiState
import app.ui.roguedhcp.RogueDhcpViewModel
import app.ui.subscribers.SelectedOptionText
import app.ui.usermanager.HostChipLabel
import app.ui.vlan.VlanComposables
import com.galnemex.mikrotik.R
import kotlinx.coroutines.CoroutineScope
import androidx.navigation.NavController
import androidx.activity.compose.ManagedActivityResultLauncher

/**
 * One class serves eleven composable bodies; caseId picks the body and each body reads the five
 * captures as its own types, so a capture's meaning depends entirely on caseId.
 */
class ComposeContentLambda3(
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?,
    @JvmField val thirdCapture: Any?,
    @JvmField val fourthCapture: Any?,
    @JvmField val fifthCapture: Any?,
    @JvmField val caseId: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Reorders arguments so the callback lands in fifthCapture, where the selected case casts it
     * to a function type; passing it positionally to the primary constructor would put it in the
     * wrong slot.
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
     * Fixes caseId at 7, the quantity-field menu, which expects the callback in fifthCapture and
     * the third state in fourthCapture.
     */
    constructor(
        items: List<*>,
        second: MutableState<*>,
        third: MutableState<*>,
        callback: Function1<*, *>?,
        fourth: MutableState<*>,
    ) : this(items, second, third, fourth, callback, 7)

    /**
     * Fixes caseId at 1, the language menu; context and preferences are swapped into thirdCapture
     * and fourthCapture because case 1 reads them from those slots.
     */
    constructor(
        options: List<*>,
        scope: CoroutineScope,
        preferences: AppPreferences,
        context: Context,
        state: MutableState<*>,
    ) : this(options, scope, context, preferences, state, 1)

    /**
     * Fixes caseId at 3, the hotspot menu; the state, context and int state are moved so that case
     * 3 finds screen state second, context third and mode fourth.
     */
    constructor(
        navigator: NavController,
        context: Context,
        state: State<*>,
        intState: MutableIntState,
        mutableState: MutableState<*>,
    ) : this(navigator, state, context, intState, mutableState, 3)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Any caseId other than 0 to 10 falls to the queue-card menu in the else branch, so an
        // unknown id never fails here.
        when (caseId) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val onDisableServices = fifthCapture as (Any?) -> Unit
                val items = firstCapture as ArrayList<*>
                val report = secondCapture as DiagnosticReport
                // Skip when the scope is unchanged and the composer allows skipping
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1554240040, changed, -1,
                            "com.galnemex.mikrotik.ui.dashboard.DiagnosticReportDialog.<anonymous>.<anonymous>.<anonymous> (DashboardDialogs.kt:2987)",
                        )
                    }
                    // The first row shows the count of diagnostic items, so an empty list still
                    // renders a row showing 0.
                    DiagRow(stringResource(R.string.dashboard_107, composer, 0), items.size.toString(), null, composer, 0, 4)
                    val disabledLabel = stringResource(R.string.dashboard_diag_disabled_services, composer, 0)
                    val disabledCount = report.disabledServicesCount
                    val riskyServices = report.riskyServices
                    DiagRow(disabledLabel, disabledCount.toString(), null, composer, 0, 4)
                    // With risky services present, an actionable row replaces the plain count row;
                    // the two branches use distinct group keys so Compose does not reuse one
                    // branch's slots for the other.
                    if (riskyServices.isNotEmpty()) {
                        composer.startReplaceGroup(1365807803)
                        val riskyLabel = stringResource(R.string.dashboard_diag_risky_services, composer, 0)
                        // The plural form is chosen by the risky-service count, and the same count
                        // fills the format argument, so a count of 1 selects the singular text.
                        val quantityString: String = (thirdCapture as Context).resources
                            .getQuantityString(R.plurals.dashboard_diag_active_services, riskyServices.size, riskyServices.size)
                        val actionLabel = stringResource(R.string.dashboard_diag_action_disable_services, composer, 0)
                        val uiState = fourthCapture as DashboardUiState
                        // Disabling is offered only when no disable request and no load is in
                        // progress, which prevents a second request from starting while one is
                        // active.
                        val enabled = !uiState.disablingServices && !uiState.loading
                        composer.startReplaceGroup(-1202849496)
                        val invalid = composer.changed(onDisableServices)
                        var onDisable = composer.rememberedValue()
                        // The disable action is rebuilt only when the callback changes, so
                        // recompositions keep the same lambda instance while the callback is
                        // stable.
                        if (invalid || onDisable === Composer.Empty) {
                            onDisable = ReportAction(onDisableServices, 11)
                            composer.updateRememberedValue(onDisable)
                        }
                        val onDisableAction = onDisable as () -> Unit
                        composer.endReplaceGroup()
                        DiagActionRow(
                            riskyLabel, quantityString, actionLabel, enabled, onDisableAction,
                            (composer.consume(LocalExtColors) as ThemeColors).warning, composer, 0, 0,
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1366596102)
                        DiagRow(
                            stringResource(R.string.dashboard_diag_risky_services, composer, 0),
                            riskyServices.size.toString(), null, composer, 0, 4,
                        )
                        composer.endReplaceGroup()
                    }
                    composer.startReplaceGroup(-1202835580)
                    val size = items.size
                    var i = 0
                    // The loop indexes with the size read before the loop, so the list must not be
                    // changed during composition.
                    while (i < size) {
                        val item = items[i] as DiagnosticItem
                        i++
                        composer.startReplaceGroup(-1202833712)
                        val builder = StringBuilder()
                        // A missing detail is shown as a dash rather than an empty value.
                        val detail = item.detail ?: "\u2014"
                        builder.append(stringResource(R.string.dashboard_108, arrayOf<Any?>(detail), composer, 0))
                        val note = item.note?.trim() ?: ""
                        // The note is added only when it has text after trimming, so a
                        // whitespace-only note adds no separator.
                        if (!note.isBlank()) {
                            builder.append(" \u2022 ")
                            builder.append(note)
                        }
                        val summary = builder.toString()
                        composer.endReplaceGroup()
                        DiagRow(item.title, summary, null, composer, 0, 4)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1202817493)
                    // This check reuses riskyServices, read from the report above, so it agrees
                    // with the branch chosen for the action row.
                    if (riskyServices.isNotEmpty()) {
                        val services = report.riskyServices
                        composer.startReplaceGroup(-1202812375)
                        var formatter = composer.rememberedValue()
                        // The label formatter has no inputs, so it is created once and kept for
                        // the life of this slot.
                        if (formatter === Composer.Empty) {
                            formatter = LabelTransform(13)
                            composer.updateRememberedValue(formatter)
                        }
                        val transform = formatter as (Any?) -> CharSequence
                        composer.endReplaceGroup()
                        val args = arrayOf<Any?>(services.joinToString(transform = transform))
                        DiagNote(stringResource(R.string.dashboard_109, args, composer, 0), composer, 0)
                    }
                    composer.endReplaceGroup()
                    // The exposed-management note appears only when at least one such service
                    // exists; an empty list adds nothing.
                    if (report.exposedManagementServices.isNotEmpty()) {
                        val exposed = report.exposedManagementServices
                        composer.startReplaceGroup(-1202800663)
                        var formatter = composer.rememberedValue()
                        if (formatter === Composer.Empty) {
                            formatter = LabelTransform(14)
                            composer.updateRememberedValue(formatter)
                        }
                        val transform = formatter as (Any?) -> CharSequence
                        composer.endReplaceGroup()
                        val args = arrayOf<Any?>(exposed.joinToString(transform = transform))
                        DiagNote(stringResource(R.string.dashboard_diag_mgmt_exposed, args, composer, 0), composer, 0)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            1 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            875836537, changed, -1,
                            "com.galnemex.mikrotik.ui.registration.AuthLanguageQuickAction.<anonymous>.<anonymous> (AuthSharedUi.kt:211)",
                        )
                    }
                    val options = firstCapture as List<*>
                    val scope = secondCapture as CoroutineScope
                    val preferences = fourthCapture as AppPreferences
                    val context = thirdCapture as Context
                    val selectedLang = fifthCapture as MutableState<*>
                    // One menu item is emitted per language option, in list order.
                    for (entry in options) {
                        val option = entry as LangOption
                        val label = rememberComposableLambda(-2056000789, true, LangOptionLabel(option), composer, 54)
                        composer.startReplaceGroup(-247931123)
                        // The click action is rebuilt if the scope, preferences, option or context
                        // instance changes, so it never keeps a stale reference.
                        val invalid = composer.changedInstance(scope) or composer.changedInstance(preferences) or
                            composer.changed(option) or composer.changedInstance(context)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === Composer.Empty) {
                            onClick = SelectItemAction(scope, selectedLang, preferences, option, context)
                            composer.updateRememberedValue(onClick)
                        }
                        val onClickAction = onClick as () -> Unit
                        composer.endReplaceGroup()
                        DropdownMenuItem(label, onClickAction, null, null, null, false, null, null, null, composer, 6, 508)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            2 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val viewModel = firstCapture as RogueDhcpViewModel
                val uiState = fourthCapture as State<*>
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1291539843, changed, -1,
                            "com.galnemex.mikrotik.ui.roguedhcp.RogueDhcpScreen.<anonymous>.<anonymous> (RogueDhcpScreen.kt:176)",
                        )
                    }
                    val menuExpanded = secondCapture as MutableState<*>
                    val context = thirdCapture as Context
                    val menuHandler = fifthCapture as MenuActionHandler
                    val companion = Modifier
                    // Box layout node holding the overflow button and its menu
                    val policy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val keyHash = getCurrentCompositeKeyHash(composer, 0)
                    val localMap = composer.currentCompositionLocalMap
                    val modifier = materializeModifier(composer, companion)
                    val nodeFactory = ComposeUiNode.Constructor
                    // Composition cannot emit UI nodes without an applier, so this call stops it
                    // early.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val nodeUpdater = Updater<ComposeUiNode>(composer)
                    val setKeyHash = a_2.j(ComposeUiNode, nodeUpdater.composer, policy, nodeUpdater.composer, localMap)
                    // The composite key hash is written only on insert or when it differs, which
                    // avoids redundant updates to the node.
                    if (nodeUpdater.composer.inserting || nodeUpdater.composer.rememberedValue() != keyHash) {
                        a_2.x(setKeyHash, keyHash, nodeUpdater.composer, keyHash)
                    }
                    nodeUpdater.set(modifier, ComposeUiNode.SetModifier)
                    composer.startReplaceGroup(1255329127)
                    var onToggleMenu = composer.rememberedValue()
                    // The toggle and dismiss actions only capture menuExpanded, which is not
                    // checked for change, so each is created once and kept.
                    if (onToggleMenu === Composer.Empty) {
                        onToggleMenu = MenuExpandAction(menuExpanded, 16)
                        composer.updateRememberedValue(onToggleMenu)
                    }
                    val onToggleMenuAction = onToggleMenu as () -> Unit
                    composer.endReplaceGroup()
                    IconButton(onToggleMenuAction, null, false, null, null, RogueDhcpComposables.overflowIcon, composer, 196614, 30)
                    // The menu reads expanded state during composition, so a change to
                    // menuExpanded recomposes this body.
                    val expanded = menuExpanded.value as Boolean
                    composer.startReplaceGroup(1255337160)
                    var onDismiss = composer.rememberedValue()
                    if (onDismiss === Composer.Empty) {
                        onDismiss = MenuExpandAction(menuExpanded, 17)
                        composer.updateRememberedValue(onDismiss)
                    }
                    val onDismissAction = onDismiss as () -> Unit
                    composer.endReplaceGroup()
                    DropdownMenu(
                        expanded, onDismissAction, null, 0L, null, null, null, 0L, 0.0f, 0.0f, null,
                        rememberComposableLambda(
                            -696845262, true,
                            ExportMenuContent(0, context, menuExpanded, uiState, menuHandler), composer, 54,
                        ),
                        composer, 48, 48, 2044,
                    )
                    // Closes the Box node; the refresh button below is emitted as a sibling
                    // outside the box.
                    composer.endNode()
                    composer.startReplaceGroup(972169701)
                    val invalid = composer.changedInstance(viewModel)
                    var onRefresh = composer.rememberedValue()
                    // The refresh action is rebuilt when the view model instance changes.
                    if (invalid || onRefresh === Composer.Empty) {
                        onRefresh = RogueDhcpAction(viewModel, 1)
                        composer.updateRememberedValue(onRefresh)
                    }
                    val onRefreshAction = onRefresh as () -> Unit
                    composer.endReplaceGroup()
                    // The refresh click is debounced, and the button is disabled while the screen
                    // state reports loading.
                    IconButton(
                        rememberDebouncedClick(onRefreshAction, composer, 0), null,
                        !(uiState.value as RogueDhcpUiState).loading, null, null,
                        rememberComposableLambda(654163712, true, RefreshIndicatorContent(uiState), composer, 54),
                        composer, 196608, 26,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            3 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val navigator = firstCapture as NavController
                val dialogState = fifthCapture as MutableState<*>
                val screenState = secondCapture as State<*>
                val context = thirdCapture as Context
                val mode = fourthCapture as MutableIntState
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -263676342, changed, -1,
                            "com.galnemex.mikrotik.ui.hotspot.HotspotScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HotspotScreen.kt:429)",
                        )
                    }
                    val firstText = HotspotComposables.firstItemText
                    composer.startReplaceGroup(-1733089666)
                    // Only the navigator is checked for change, so a new dialogState instance
                    // would keep the old action until the navigator changes.
                    val invalid = composer.changedInstance(navigator)
                    var onNavigate = composer.rememberedValue()
                    if (invalid || onNavigate === Composer.Empty) {
                        onNavigate = HotspotNavAction(navigator, dialogState, 0)
                        composer.updateRememberedValue(onNavigate)
                    }
                    val onNavigateAction = onNavigate as () -> Unit
                    composer.endReplaceGroup()
                    DropdownMenuItem(
                        firstText, onNavigateAction, null, HotspotComposables.firstItemIcon, null, false, null, null,
                        null, composer, 3078, 500,
                    )
                    // Export items are only offered in these modes
                    if (mode.intValue == 1 || mode.intValue == 2 || mode.intValue == 4) {
                        val secondText = HotspotComposables.secondItemText
                        composer.startReplaceGroup(-1733074771)
                        // Export and share are rebuilt if the context, screen state or mode
                        // changes; they differ only by their final argument, 0 or 1.
                        val exportInvalid = composer.changedInstance(context) or composer.changed(screenState) or
                            composer.changed(mode)
                        var onExport = composer.rememberedValue()
                        if (exportInvalid || onExport === Composer.Empty) {
                            onExport = CsvExportAction(context, screenState, mode, dialogState, 0)
                            composer.updateRememberedValue(onExport)
                        }
                        val onExportAction = onExport as () -> Unit
                        composer.endReplaceGroup()
                        DropdownMenuItem(
                            secondText, onExportAction, null, HotspotComposables.secondItemIcon, null, false, null,
                            null, null, composer, 3078, 500,
                        )
                        val thirdText = HotspotComposables.thirdItemText
                        composer.startReplaceGroup(-1733054893)
                        val shareInvalid = composer.changedInstance(context) or composer.changed(screenState) or
                            composer.changed(mode)
                        var onShare = composer.rememberedValue()
                        if (shareInvalid || onShare === Composer.Empty) {
                            onShare = CsvExportAction(context, screenState, mode, dialogState, 1)
                            composer.updateRememberedValue(onShare)
                        }
                        val onShareAction = onShare as () -> Unit
                        composer.endReplaceGroup()
                        DropdownMenuItem(
                            thirdText, onShareAction, null, HotspotComposables.thirdItemIcon, null, false, null,
                            null, null, composer, 3078, 500,
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            4 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1364574254, changed, -1,
                            "com.galnemex.mikrotik.ui.subscribers.SubscribersScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SubscribersScreen.kt:158)",
                        )
                    }
                    val options = firstCapture as List<*>
                    val expanded = secondCapture as MutableState<*>
                    val selected = thirdCapture as MutableState<*>
                    val current = fourthCapture as DiagnosisSource
                    val filterState = fifthCapture as MutableState<*>
                    // One item per diagnosis source; the label and check mark compare each option
                    // with the current selection.
                    for (entry in options) {
                        val option = entry as DiagnosisSource
                        val label = rememberComposableLambda(1034194304, true, SelectedOptionText(option, current), composer, 54)
                        composer.startReplaceGroup(1099881683)
                        // filterState is not checked here, so the action keeps its first
                        // filterState until another input changes.
                        val invalid = composer.changed(expanded) or composer.changed(option) or composer.changed(selected)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === Composer.Empty) {
                            val action = OptionSelectAction(option, filterState, expanded, selected, 6)
                            composer.updateRememberedValue(action)
                            onClick = action
                        }
                        val onClickAction = onClick as () -> Unit
                        composer.endReplaceGroup()
                        DropdownMenuItem(
                            label, onClickAction, null,
                            rememberComposableLambda(-395552483, true, OptionCheckContent(22, option, current), composer, 54),
                            null, false, null, null, null, composer, 3078, 500,
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            5 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // If the caller gave no change info for the modifier, it is compared now: bit 4
                // marks it changed, bit 2 marks it the same.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(modifier)) 4 else 2
                }
                // Mask 0x13 also covers the modifier bits, so skipping needs the modifier
                // unchanged as well as the parent.
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1913061935, changed, -1,
                            "com.galnemex.mikrotik.ui.login.ConnectionOverviewSection.<anonymous> (LoginScreen.kt:1089)",
                        )
                    }
                    val title = stringResource(R.string.login_remote_access_title, composer, 0)
                    val subtitle = stringResource(R.string.login_remote_access_subtitle, composer, 0)
                    val icon = AppIcons.remoteAccessIcon()
                    val servers = firstCapture as ArrayList<*>
                    val loginState = secondCapture as LoginUiState
                    // The three callbacks may be null; their slots and nullability are fixed by
                    // the order RemoteAccessCard expects, and only the modifier's change bits
                    // (changed and 0xe) are passed on.
                    RemoteAccessCard(
                        modifier, title, subtitle, icon, servers,
                        loginState.activeVpnSession, loginState.selectedVpnId, loginState.vpnConnected,
                        loginState.isConnectInProgress, loginState.hasInternet, loginState.connectStatus,
                        stringResource(R.string.vpn_service_mgr_connected, composer, 0),
                        stringResource(R.string.vpn_service_mgr_connect_btn, composer, 0),
                        fifthCapture as ((Any?) -> Unit)?, thirdCapture as (() -> Unit)?,
                        fourthCapture as ((Any?) -> Unit)?, composer, changed and 0xe, 0,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            6 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            556381672, changed, -1,
                            "com.galnemex.mikrotik.ui.login.VpnServiceCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LoginScreen.kt:3061)",
                        )
                    }
                    val entries = firstCapture as ArrayList<*>
                    val selectedId = secondCapture as MutableState<*>
                    val onEntryAction = fifthCapture as ((Any?) -> Unit)?
                    val expanded = thirdCapture as MutableState<*>
                    val icon = fourthCapture as ImageVector?
                    val size = entries.size
                    var i = 0
                    while (i < size) {
                        val entry = entries[i] as VpnEntry
                        i++
                        val id = entry.id
                        val label = rememberComposableLambda(768820987, true, VpnServiceCardContent(entry), composer, 54)
                        composer.startReplaceGroup(-293729208)
                        // The action is rebuilt when the selection state or the entry id changes;
                        // the expanded state is not checked.
                        val invalid = composer.changed(selectedId) or composer.changed(id)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === Composer.Empty) {
                            onClick = ToggleStateAction(id, selectedId, expanded, 2)
                            composer.updateRememberedValue(onClick)
                        }
                        val onClickAction = onClick as () -> Unit
                        composer.endReplaceGroup()
                        val leading = rememberComposableLambda(
                            1649660926, true, SelectableIconContent(icon, id, selectedId, 18), composer, 54,
                        )
                        composer.startReplaceGroup(-795051532)
                        // The trailing button is only shown when an action callback is given
                        val trailing = if (onEntryAction != null) {
                            rememberComposableLambda(
                                -668648806, true, VpnServiceIconButton(onEntryAction, id, expanded), composer, 54,
                            )
                        } else {
                            null
                        }
                        composer.endReplaceGroup()
                        DropdownMenuItem(label, onClickAction, null, leading, trailing, false, null, null, null, composer, 3078, 484)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            7 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1872363524, changed, -1,
                            "com.galnemex.mikrotik.ui.usermanager.QuantityField.<anonymous>.<anonymous> (UserManagerConfigEditorDialogs.kt:77)",
                        )
                    }
                    val values = firstCapture as List<*>
                    val expandedState = secondCapture as MutableState<*>
                    val valueState = thirdCapture as MutableState<*>
                    val onSelected = fifthCapture as ((Any?) -> Unit)?
                    val selectionState = fourthCapture as MutableState<*>
                    for (entry in values) {
                        val value = entry as String
                        val label = rememberComposableLambda(588360060, true, HostChipLabel(value, 5), composer, 54)
                        composer.startReplaceGroup(148072786)
                        // The action is rebuilt if the expanded state, the value state, the
                        // callback or the item value changes.
                        val invalid = composer.changed(expandedState) or composer.changed(valueState) or
                            composer.changed(onSelected) or composer.changed(value)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === Composer.Empty) {
                            onClick = SelectItemAction(value, expandedState, onSelected, valueState, selectionState, 7, false)
                            composer.updateRememberedValue(onClick)
                        }
                        val onClickAction = onClick as () -> Unit
                        composer.endReplaceGroup()
                        DropdownMenuItem(label, onClickAction, null, null, null, false, null, null, null, composer, 6, 508)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            8 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val onFourth = fifthCapture as (() -> Unit)?
                val onThird = fourthCapture as (() -> Unit)?
                val onSecond = thirdCapture as (() -> Unit)?
                val otherState = secondCapture as MutableState<*>
                val menuExpanded = firstCapture as MutableState<*>
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1998988845, changed, -1,
                            "com.galnemex.mikrotik.ui.vlan.VlanListItem.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (VlanScreen.kt:568)",
                        )
                    }
                    val firstText = VlanComposables.firstItemText
                    composer.startReplaceGroup(-1366032799)
                    // Each item checks menuExpanded plus its own callback, so a change to one
                    // callback rebuilds only that item's action.
                    val invalid = composer.changed(menuExpanded) or composer.changed(otherState)
                    var onFirstClick = composer.rememberedValue()
                    if (invalid || onFirstClick === Composer.Empty) {
                        onFirstClick = StateSwapAction(menuExpanded, otherState, 17)
                        composer.updateRememberedValue(onFirstClick)
                    }
                    val onFirstAction = onFirstClick as () -> Unit
                    composer.endReplaceGroup()
                    DropdownMenuItem(
                        firstText, onFirstAction, null, VlanComposables.firstItemIcon, null, false, null, null,
                        null, composer, 3078, 500,
                    )
                    val secondText = VlanComposables.secondItemText
                    composer.startReplaceGroup(-1366017913)
                    val secondInvalid = composer.changed(menuExpanded) or composer.changed(onSecond)
                    var onSecondClick = composer.rememberedValue()
                    if (secondInvalid || onSecondClick === Composer.Empty) {
                        // The second, third and fourth items share one action type and differ only
                        // by their callback and final argument.
                        onSecondClick = CloseAndRunAction(onSecond, menuExpanded, 17)
                        composer.updateRememberedValue(onSecondClick)
                    }
                    val onSecondAction = onSecondClick as () -> Unit
                    composer.endReplaceGroup()
                    DropdownMenuItem(
                        secondText, onSecondAction, null, VlanComposables.secondItemIcon, null, false, null, null,
                        null, composer, 3078, 500,
                    )
                    val thirdText = VlanComposables.thirdItemText
                    composer.startReplaceGroup(-1366007018)
                    val thirdInvalid = composer.changed(menuExpanded) or composer.changed(onThird)
                    var onThirdClick = composer.rememberedValue()
                    if (thirdInvalid || onThirdClick === Composer.Empty) {
                        onThirdClick = CloseAndRunAction(onThird, menuExpanded, 18)
                        composer.updateRememberedValue(onThirdClick)
                    }
                    val onThirdAction = onThirdClick as () -> Unit
                    composer.endReplaceGroup()
                    DropdownMenuItem(
                        thirdText, onThirdAction, null, VlanComposables.thirdItemIcon, null, false, null, null,
                        null, composer, 3078, 500,
                    )
                    val fourthText = VlanComposables.fourthItemText
                    composer.startReplaceGroup(-1365984616)
                    val fourthInvalid = composer.changed(menuExpanded) or composer.changed(onFourth)
                    var onFourthClick = composer.rememberedValue()
                    if (fourthInvalid || onFourthClick === Composer.Empty) {
                        onFourthClick = CloseAndRunAction(onFourth, menuExpanded, 19)
                        composer.updateRememberedValue(onFourthClick)
                    }
                    val onFourthAction = onFourthClick as () -> Unit
                    composer.endReplaceGroup()
                    DropdownMenuItem(
                        fourthText, onFourthAction, null, VlanComposables.fourthItemIcon, null, false, null, null,
                        null, composer, 3078, 500,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            9 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val launcher = fourthCapture as ManagedActivityResultLauncher<*, *>
                val navigator = thirdCapture as NavController
                val viewModel = secondCapture as TemplateEditorViewModel
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -2033837743, changed, -1,
                            "com.galnemex.mikrotik.ui.cardgenerator.TemplateGalleryScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TemplateGalleryScreen.kt:259)",
                        )
                    }
                    // The hero shows the total template count next to the count of the filtered
                    // list held in State.
                    val totalTemplates = (firstCapture as List<*>).size
                    val filteredCount = ((fifthCapture as State<*>).value as List<*>).size
                    composer.startReplaceGroup(-1479120858)
                    val invalid = composer.changedInstance(viewModel) or composer.changedInstance(navigator)
                    var onAdvanced = composer.rememberedValue()
                    if (invalid || onAdvanced === Composer.Empty) {
                        onAdvanced = AdvancedEditorNavAction(3, navigator, viewModel)
                        composer.updateRememberedValue(onAdvanced)
                    }
                    val onAdvancedAction = onAdvanced as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1479115115)
                    val launcherChanged = composer.changedInstance(launcher)
                    var onOpen = composer.rememberedValue()
                    // The open action depends only on the launcher and is rebuilt when the
                    // launcher instance changes.
                    if (launcherChanged || onOpen === Composer.Empty) {
                        onOpen = LauncherAction(launcher, 9)
                        composer.updateRememberedValue(onOpen)
                    }
                    val onOpenAction = onOpen as () -> Unit
                    composer.endReplaceGroup()
                    GalleryHero(totalTemplates, filteredCount, onAdvancedAction, onOpenAction, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            10 -> {
                val scope = p1 as BoxWithConstraintsScope
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // Same scheme as case 5: when no change info comes from the caller, the
                // constraints scope is compared now.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -930748941, changed, -1,
                            "com.galnemex.mikrotik.ui.common.AdaptiveAppTopBar.<anonymous> (AdaptiveAppTopBar.kt:28)",
                        )
                    }
                    val title = firstCapture as (@androidx.compose.runtime.Composable () -> Unit)
                    val navigationIcon = secondCapture as (@androidx.compose.runtime.Composable () -> Unit)
                    val actions = thirdCapture as Function3<*, *, *, *>
                    val windowInsets = fourthCapture as WindowInsets
                    val colors = fifthCapture as TopAppBarColors
                    // Large font scales or narrow widths use the compact surface layout
                    if (!(composer.consume(LocalDensity).fontScale >= 1.5f) &&
                        scope.maxWidth.compareTo(Dp(360f)) >= 0
                    ) {
                        // Distinct group keys for the two layouts keep their slot tables apart
                        // when the layout switches.
                        composer.startReplaceGroup(1229925686)
                        TopAppBar(title, null, navigationIcon, actions, 0.0f, windowInsets, colors, null, composer, 0, 18)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1230158682)
                        // The Surface fills with the app bar's container colour so both layouts
                        // share the same background.
                        Surface(
                            null, null, colors.containerColor, 0L, 0.0f, 0.0f, null,
                            rememberComposableLambda(
                                1614404756, true,
                                AdaptiveAppTopBarContent(windowInsets, colors, navigationIcon, actions, title), composer, 54,
                            ),
                            composer, 12582912, 123,
                        )
                        composer.endReplaceGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val onThird = thirdCapture as (() -> Unit)?
                val onSecond = secondCapture as (() -> Unit)?
                val onFirst = firstCapture as (() -> Unit)?
                val queue = fourthCapture as SimpleQueue
                val menuExpanded = fifthCapture as MutableState<*>
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1467691252, changed, -1,
                            "com.galnemex.mikrotik.ui.queue.QueueCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (QueueScreen.kt:625)",
                        )
                    }
                    // The first item's label and icon both come from the queue itself, so they
                    // recompose with the queue.
                    val firstText = rememberComposableLambda(1884905252, true, QueueCardContent(queue, 0), composer, 54)
                    composer.startReplaceGroup(1514988507)
                    val firstChanged = composer.changed(onFirst)
                    var onFirstClick = composer.rememberedValue()
                    // Each action is rebuilt only when its own callback changes; menuExpanded is
                    // not checked.
                    if (firstChanged || onFirstClick === Composer.Empty) {
                        onFirstClick = DismissAction(onFirst, menuExpanded, 0)
                        composer.updateRememberedValue(onFirstClick)
                    }
                    val onFirstAction = onFirstClick as () -> Unit
                    composer.endReplaceGroup()
                    DropdownMenuItem(
                        firstText, onFirstAction, null,
                        rememberComposableLambda(-225283519, true, QueueCardContent(queue, 1), composer, 54),
                        null, false, null, null, null, composer, 3078, 500,
                    )
                    val secondText = QueueComposables.secondItemText
                    composer.startReplaceGroup(1514997977)
                    val secondChanged = composer.changed(onSecond)
                    var onSecondClick = composer.rememberedValue()
                    if (secondChanged || onSecondClick === Composer.Empty) {
                        onSecondClick = DismissAction(onSecond, menuExpanded, 1)
                        composer.updateRememberedValue(onSecondClick)
                    }
                    val onSecondAction = onSecondClick as () -> Unit
                    composer.endReplaceGroup()
                    DropdownMenuItem(
                        secondText, onSecondAction, null, QueueComposables.secondItemIcon, null, false, null, null,
                        null, composer, 3078, 500,
                    )
                    val thirdText = QueueComposables.thirdItemText
                    composer.startReplaceGroup(1515010107)
                    val thirdChanged = composer.changed(onThird)
                    var onThirdClick = composer.rememberedValue()
                    if (thirdChanged || onThirdClick === Composer.Empty) {
                        onThirdClick = DismissAction(onThird, menuExpanded, 2)
                        composer.updateRememberedValue(onThirdClick)
                    }
                    val onThirdAction = onThirdClick as () -> Unit
                    composer.endReplaceGroup()
                    DropdownMenuItem(
                        thirdText, onThirdAction, null, QueueComposables.thirdItemIcon, null, false, null, null,
                        null, composer, 3078, 500,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
        // Every case returns Unit; its output is only the UI it emits through the composer.
        return Unit
    }
}
