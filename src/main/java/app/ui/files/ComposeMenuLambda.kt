package app.ui.files

import about.AppInfo
import about.LegalDocument
import accesspoints.AccessPointsContent
import accesspoints.ItemLabel
import accesspoints.ItemTrailing
import accesspoints.ValueLabel
import alerts.AlertsAction
import alerts.AlertsContent
import alerts.AlertsViewModel
import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import automation.AutomationContent
import ui.automation.AutomationUiState
import ui.automation.AutomationViewModel
import automation.MenuStateAction
import app.backup.ui.BackupAction
import backup.BackupContent
import backup.BackupViewModel
import com.galnemex.mikrotik.data.model.RouterOsCapabilities
import com.galnemex.mikrotik.data.model.RouterUsageType
import common.CallbackAction
import common.ScrollAction
import customers.DeviceLabel
import diagnostics.DiagnosticsScreen
import firewall.FirewallContent
import home.HomeState
import home.MenuToggle
import home.SelectCallback
import fendevia.GraphAction
import fendevia.FendeViaContent
import fendevia.FendeViaDefaults
import fendevia.FendeViaUiState
import fendevia.FendeViaViewModel
import fendevia.ScreenMenuContent
import ipscan.HistoryItemAction
import ipscan.HistoryItemText
import ipscan.IpScanContent
import ipscan.IpScanUiState
import ipscan.IpScanViewModel
import kotlin.reflect.KFunction
import layout.NodeUpdates
import app.dashboard.DismissAction
import main.MainScreenContent
import main.MainState
import main.QuadAction
import main.QuintAction
import main.RouterInfo
import main.SelectAction
import ui.automation.StateSetter
import main.TripleAction
import menus.ToggleAction
import app.network2.BackupFile
import model.GraphMode
import model.Profile
import model.ProfileV7
import navigation.Features
import navigation.ScreenArgs
import pdf.PdfViewerContent
import session.Connection
import tools.StateAction
import usermanager.ProfileLabel
import usermanager.UserDraft
import usermanagerv7.ByteUnit
import usermanagerv7.ByteUnitLabel
import usermanagerv7.UserV7Draft
import util.ClickGuard
import viewer.FileAction
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope

/**
 * Composable content shared by several screens (top bar actions, dropdown menus, list items);
 * [caseIndex] selects which content this instance renders.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
class ComposeMenuLambda : (Any?, Any?, Any?) -> Any? {
    @JvmField val caseIndex: Int
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?

    constructor(first: MutableState<Boolean>, second: Function1<*, *>, third: MutableState<*>, fourth: MutableState<*>) {
        // This constructor always builds case 10, the byte-unit menu: first is the selected unit,
        // second is the change callback, third is the text state and fourth is the expanded state.
        caseIndex = 10
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    constructor(fourth: State<*>, first: MutableState<*>, second: IpScanViewModel, third: MutableState<*>) {
        // This constructor always builds case 3, the scan history menu. The history is read from
        // fourth, and third is the second state passed to each history row.
        caseIndex = 3
        this.fourth = fourth
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * The index is supplied by the caller, so nothing here stops it being paired with fields that
     * case does not expect.
     */
    constructor(second: Any?, first: MutableState<*>, third: Any?, fourth: State<*>, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.second = second
        this.first = first
        this.third = third
        this.fourth = fourth
    }

    /**
     * This is the general constructor: every field is untyped, and the caller must match the field
     * layout to the case it chooses.
     */
    constructor(second: Any?, third: Any?, fourth: Any?, first: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.second = second
        this.third = third
        this.fourth = fourth
        this.first = first
    }

    /**
     * third must be a List, because every case that takes this constructor iterates it or reads
     * its size.
     */
    constructor(third: List<*>, second: Function1<*, *>, fourth: Any?, first: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.third = third
        this.second = second
        this.fourth = fourth
        this.first = first
    }

    constructor(third: List<*>, second: CoroutineScope, first: LazyListState, fourth: State<*>) {
        // This constructor always builds case 6, the legal document content. first is the list
        // state that the section click scrolls.
        caseIndex = 6
        this.third = third
        this.second = second
        this.first = first
        this.fourth = fourth
    }

    constructor(second: FendeViaViewModel, fourth: State<*>, first: MutableState<*>, third: Context) {
        // This constructor always builds case 2, the interface graph top bar. The overflow menu is
        // drawn only while the mode in fourth is REALTIME.
        caseIndex = 2
        this.second = second
        this.fourth = fourth
        this.first = first
        this.third = third
    }

    constructor(second: NavController, third: RouterInfo, first: RouterOsCapabilities, fourth: State<*>) {
        // This constructor always builds case 4, the app info screen. The capabilities in first
        // are passed straight through.
        caseIndex = 4
        this.second = second
        this.third = third
        this.first = first
        this.fourth = fourth
    }

    /**
     * p1 is the receiver scope or padding, p2 is the Composer and p3 is the change bitmask. Every
     * branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                val state = first as MutableState<Boolean>
                // The group is skipped only when bit 0x01 is clear, bit 0x10 is set and the
                // composer allows skipping. Any other mask forces the body to run again.
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-452198824, intValue, -1,
                                "com.galnemex.mikrotik.ui.files.FilesScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FilesScreen.kt:440)")
                    }
                    val sortState = fourth as State<*>
                    val sortModes = FilesScreen.sortModes
                    val value = sortState.value as FileSortState
                    val booleanValue = state.value
                    // Each startReplaceGroup must be matched by an endReplaceGroup in the same
                    // order, or the slot table goes out of step. The group keys must stay distinct
                    // within this body.
                    composer.startReplaceGroup(1879464888)
                    var o4 = composer.rememberedValue()
                    // This setter has no keys, so it is created once per slot and kept across
                    // recompositions, because the state object it captures stays the same.
                    if (o4 == Composer.Empty) {
                        o4 = StateSetter(state, 15)
                        composer.updateRememberedValue(o4)
                    }
                    val onExpandedChange = o4 as (Any?) -> Unit
                    composer.endReplaceGroup()
                    val viewModel = second as FilesViewModel
                    composer.startReplaceGroup(1879466681)
                    // The method reference is rebuilt only when the view model instance changes,
                    // so SortHeader does not see a new callback on every pass.
                    val changedInstance = composer.changedInstance(viewModel)
                    var o6 = composer.rememberedValue()
                    if (changedInstance || o6 == Composer.Empty) {
                        o6 = viewModel::setSortMode
                        composer.updateRememberedValue(o6)
                    }
                    val setSortMode = o6 as KFunction<*>
                    composer.endReplaceGroup()
                    val onSortModeSelected = setSortMode as (Any?) -> Unit
                    composer.startReplaceGroup(1879468865)
                    val changedInstance1 = composer.changedInstance(viewModel)
                    var o8 = composer.rememberedValue()
                    if (changedInstance1 || o8 == Composer.Empty) {
                        o8 = viewModel::toggleSortDirection
                        composer.updateRememberedValue(o8)
                    }
                    val toggleSortDirection = o8 as KFunction<*>
                    composer.endReplaceGroup()
                    // SortHeader receives the item count as the size of third. An empty list
                    // passes 0.
                    FilesScreen.SortHeader(value, booleanValue, onExpandedChange, onSortModeSelected,
                            toggleSortDirection as () -> Unit, (third as List<*>).size, composer, 384)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            1 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                val onThirdAction = fourth as () -> Unit
                val onSecondAction = third as () -> Unit
                val onFirstAction = second as () -> Unit
                val state = first as MutableState<*>
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-71864605, intValue, -1,
                                "com.galnemex.mikrotik.ui.firewall.FirewallRuleCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FirewallScreen.kt:641)")
                    }
                    val firstText = FirewallContent.firstItemText
                    composer.startReplaceGroup(-355734666)
                    // Each dismiss action is recreated only when its own callback changes, and
                    // state is not a key. Replacing the state object for a live item therefore
                    // leaves the old one captured.
                    val changed = composer.changed(onFirstAction)
                    var o4 = composer.rememberedValue()
                    if (changed || o4 == Composer.Empty) {
                        // The trailing numbers, such as 6, 7 and 8, select behaviour inside
                        // DismissAction, so two items must not share one number by accident.
                        o4 = DismissAction(onFirstAction, state, 6)
                        composer.updateRememberedValue(o4)
                    }
                    val firstClick = o4 as () -> Unit
                    composer.endReplaceGroup()
                    DropdownMenuItem(firstText, firstClick, null, FirewallContent.firstItemIcon, null, false, null, null,
                            null, composer, 3078, 500)
                    val secondText = FirewallContent.secondItemText
                    composer.startReplaceGroup(-355723973)
                    val changed1 = composer.changed(onSecondAction)
                    var o6 = composer.rememberedValue()
                    if (changed1 || o6 == Composer.Empty) {
                        o6 = DismissAction(onSecondAction, state, 7)
                        composer.updateRememberedValue(o6)
                    }
                    val secondClick = o6 as () -> Unit
                    composer.endReplaceGroup()
                    DropdownMenuItem(secondText, secondClick, null, FirewallContent.secondItemIcon, null, false, null,
                            null, null, composer, 3078, 500)
                    val thirdText = FirewallContent.thirdItemText
                    composer.startReplaceGroup(-355708872)
                    val changed2 = composer.changed(onThirdAction)
                    var o8 = composer.rememberedValue()
                    if (changed2 || o8 == Composer.Empty) {
                        o8 = DismissAction(onThirdAction, state, 8)
                        composer.updateRememberedValue(o8)
                    }
                    val thirdClick = o8 as () -> Unit
                    composer.endReplaceGroup()
                    DropdownMenuItem(thirdText, thirdClick, null, FirewallContent.thirdItemIcon, null, false, null, null,
                            null, composer, 3078, 500)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            2 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                val viewModel = second as FendeViaViewModel
                val uiState = fourth as State<*>
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1228239212, intValue, -1,
                                "com.galnemex.mikrotik.ui.fendevia.FendeViaScreen.<anonymous>.<anonymous> (FendeViaScreen.kt:149)")
                    }
                    composer.startReplaceGroup(-953261038)
                    val initialIndex = FendeViaDefaults.initialIndex
                    // The overflow box is composed only in REALTIME mode. The surrounding replace
                    // group lets the node come and go without shifting the slots of the action
                    // button after it.
                    if ((uiState.value as FendeViaUiState).mode == GraphMode.REALTIME) {
                        val menuExpanded = first as MutableState<Boolean>
                        val context = third as Context
                        // Box that anchors the overflow menu to its button
                        val companion = Modifier
                        val policy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                        val currentCompositeKeyHash = composer.compositeKeyHash
                        val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
                        val modifier = composer.materializeModifier(companion)
                        val companion1 = ComposeUiNode.Companion
                        val constructor = companion1.Constructor
                        // A missing applier is reported before any node is touched.
                        if (composer.applier == null) {
                            invalidApplier()
                        }
                        // Every startReusableNode must be closed by the endNode call below, on
                        // both the inserting path and the reuse path.
                        composer.startReusableNode()
                        // A node is created only on first insertion. Otherwise the existing node
                        // is reused and only its properties are updated.
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        val composer1 = Updater<ComposeUiNode>(composer).composer
                        val setCompositeKeyHash = NodeUpdates.applyPolicyAndLocals(companion1, composer1, policy,
                                composer1, currentCompositionLocalMap)
                        // The key hash is written only on insert or when it differs from the
                        // remembered one, which avoids redundant node updates.
                        if (composer1.inserting || composer1.rememberedValue() != currentCompositeKeyHash) {
                            NodeUpdates.applyKeyHash(setCompositeKeyHash, currentCompositeKeyHash, composer1,
                                    currentCompositeKeyHash)
                        }
                        Updater<ComposeUiNode>(composer1).set(modifier, companion1.SetModifier)
                        composer.startReplaceGroup(-1983245747)
                        var o4 = composer.rememberedValue()
                        // The open and dismiss toggles take no keys, because menuExpanded is fixed
                        // for the lifetime of this slot.
                        if (o4 == Composer.Empty) {
                            // The codes 17 and 18 choose the open and dismiss behaviour inside
                            // MenuToggle.
                            o4 = MenuToggle(menuExpanded, 17)
                            composer.updateRememberedValue(o4)
                        }
                        val openMenu = o4 as () -> Unit
                        composer.endReplaceGroup()
                        IconButton(openMenu, null, false, null, null, FendeViaContent.menuButtonContent, composer,
                                196614, 30)
                        val booleanValue = menuExpanded.value
                        composer.startReplaceGroup(-1983237330)
                        var o6 = composer.rememberedValue()
                        if (o6 == Composer.Empty) {
                            o6 = MenuToggle(menuExpanded, 18)
                            composer.updateRememberedValue(o6)
                        }
                        val dismissMenu = o6 as () -> Unit
                        composer.endReplaceGroup()
                        DropdownMenu(booleanValue, dismissMenu, null, 0L, null, null, null, 0L, 0.0F, 0.0F, null,
                                rememberComposableLambda(1369137522, true,
                                        ScreenMenuContent(context, uiState, menuExpanded, 0), composer, 54),
                                composer, 48, 48, 2044)
                        composer.endNode()
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-953210135)
                    // The action is keyed only on the view model instance and is rebuilt only when
                    // that instance changes.
                    val changedInstance = composer.changedInstance(viewModel)
                    var o4 = composer.rememberedValue()
                    if (changedInstance || o4 == Composer.Empty) {
                        o4 = GraphAction(viewModel, 0)
                        composer.updateRememberedValue(o4)
                    }
                    val onAction = o4 as () -> Unit
                    composer.endReplaceGroup()
                    IconButton(onAction, null, false, null, null, FendeViaContent.actionButtonContent, composer,
                            196608, 30)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            3 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                val state = first as MutableState<*>
                val uiState = fourth as State<*>
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1985610602, intValue, -1,
                                "com.galnemex.mikrotik.ui.ipscan.IpScanScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (IpScanScreen.kt:337)")
                    }
                    // An empty history shows a single placeholder item. Its click uses the
                    // StateAction built here.
                    if ((uiState.value as IpScanUiState).history.isEmpty()) {
                        composer.startReplaceGroup(802237296)
                        val lambda = IpScanContent.emptyHistoryItem
                        composer.startReplaceGroup(-389759255)
                        var o4 = composer.rememberedValue()
                        if (o4 == Composer.Empty) {
                            o4 = StateAction(state, 26)
                            composer.updateRememberedValue(o4)
                        }
                        val onClick = o4 as () -> Unit
                        composer.endReplaceGroup()
                        DropdownMenuItem(lambda, onClick, null, null, null, false, null, null, null, composer, 54, 508)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(802480336)
                        val history = (uiState.value as IpScanUiState).history
                        val viewModel = second as IpScanViewModel
                        val state2 = third as MutableState<*>
                        // A remember group is opened once per history entry, so the slot layout
                        // follows the list order. Reordering entries reuses slots by position, and
                        // the key check rebuilds any entry whose string changed.
                        for (s in history as Iterable<String>) {
                            val lambda = rememberComposableLambda(1001229298, true,
                                    HistoryItemText(s, state, state2), composer, 54)
                            composer.startReplaceGroup(560287213)
                            // The click action is rebuilt when either the view model instance or
                            // the entry string changes.
                            val z = composer.changedInstance(viewModel) or composer.changed(s)
                            var o4 = composer.rememberedValue()
                            if (z || o4 == Composer.Empty) {
                                o4 = HistoryItemAction(viewModel, s, state, 2)
                                composer.updateRememberedValue(o4)
                            }
                            val onClick = o4 as () -> Unit
                            composer.endReplaceGroup()
                            DropdownMenuItem(lambda, onClick, null, null, null, false, null, null, null, composer, 6,
                                    508)
                        }
                        composer.endReplaceGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            4 -> {
                val values = p1 as PaddingValues
                val composer = p2 as Composer
                var intValue = (p3 as Number).toInt()
                // When the bits under 0x6 are zero, the caller did not say whether the padding
                // changed, so this asks the composer: 4 means changed and 2 means the same.
                if ((intValue and 6) == 0) {
                    intValue = intValue or if (composer.changed(values)) 4 else 2
                }
                // The group is skipped only when the padding is unchanged (2), bit 0x10 is set,
                // bit 0x01 is clear and the composer allows skipping. For example, a mask of 0x12
                // skips, but 0x14 does not.
                if ((intValue and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(361508834, intValue, -1,
                                "com.galnemex.mikrotik.ui.appInfoNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:1372)")
                    }
                    val navController = second as NavController
                    val guideEnabled = Features.isEnabled("user_guide")
                    val z: Boolean
                    // The last flag is true only while a connection exists and the router info is
                    // either absent or not restricted. With no connection it is always false.
                    if ((fourth as State<*>).value as Connection? != null) {
                        val routerInfo = third as RouterInfo?
                        z = routerInfo == null || !routerInfo.restricted
                    } else {
                        z = false
                    }
                    // The padding's 3-bit change slot moves from position 1 to the second
                    // parameter slot. For example, 2 shl 3 = 0x10, which is masked by 0x70.
                    AppInfo.Screen(navController, values, guideEnabled, z, first as RouterOsCapabilities, composer,
                            intValue shl 3 and 0x70)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            5 -> {
                val values = p1 as PaddingValues
                val composer = p2 as Composer
                var intValue = (p3 as Number).toInt()
                if ((intValue and 6) == 0) {
                    intValue = intValue or if (composer.changed(values)) 4 else 2
                }
                if ((intValue and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1331336478, intValue, -1,
                                "com.galnemex.mikrotik.ui.networkDiagnosticsNavGraph.<anonymous>.<anonymous>.<anonymous> (AppNavGraph.kt:308)")
                    }
                    DiagnosticsScreen.Content(second as String, third as NavController, (fourth as ScreenArgs).entry.arguments,
                            values, first as RouterOsCapabilities, composer, 0x200 or (intValue shl 9 and 0x1c00))
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            6 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                val listState = first as LazyListState
                val coroutineScope = second as CoroutineScope
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(548631697, intValue, -1,
                                "com.galnemex.mikrotik.ui.about.LegalDocumentScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PrivacyPolicyScreen.kt:169)")
                    }
                    val list = third as List<*>
                    // The selected index comes from the state's numeric value and is converted
                    // with toInt.
                    val selectedIndex = ((fourth as State<*>).value as Number).toInt()
                    composer.startReplaceGroup(270938071)
                    // The scroll action is rebuilt when either the coroutine scope instance or the
                    // list state changes.
                    val z = composer.changedInstance(coroutineScope) or composer.changed(listState)
                    var o4 = composer.rememberedValue()
                    if (z || o4 == Composer.Empty) {
                        o4 = ScrollAction(8, coroutineScope, listState)
                        composer.updateRememberedValue(o4)
                    }
                    val onSectionClick = o4 as (Any?) -> Unit
                    composer.endReplaceGroup()
                    LegalDocument.Content(list, selectedIndex, onSectionClick, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            7 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-690378940, intValue, -1,
                                "com.galnemex.mikrotik.ui.usermanager.UserEditorDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserManagerScreen.kt:2933)")
                    }
                    val profiles = third as List<*>
                    val onChange = second as (Any?) -> Unit
                    val draft = fourth as UserDraft
                    val menuExpanded = first as MutableState<*>
                    for (profile in profiles as Iterable<Profile>) {
                        val lambda = rememberComposableLambda(1891239854, true, ProfileLabel(profile, 0), composer, 54)
                        composer.startReplaceGroup(-1965688594)
                        // The click captures the draft, so a new draft rebuilds it. If it did not,
                        // a selection would apply to a stale draft.
                        val z = composer.changed(onChange) or composer.changed(draft) or
                                composer.changedInstance(profile)
                        var o4 = composer.rememberedValue()
                        if (z || o4 == Composer.Empty) {
                            o4 = QuadAction(onChange, draft, profile, menuExpanded, 8)
                            composer.updateRememberedValue(o4)
                        }
                        val onClick = o4 as () -> Unit
                        composer.endReplaceGroup()
                        DropdownMenuItem(lambda, onClick, null, null, null, false, null, null, null, composer, 6, 508)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            8 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                val list = third as List<*>
                val onSelect = second as (Any?) -> Unit
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(2012973500, intValue, -1,
                                "com.galnemex.mikrotik.ui.accesspoints.DiscoveryControlBar.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AccessPointsScreenV2.kt:1342)")
                    }
                    // With no items, a single item is shown, and its click goes to onSelect
                    // through CallbackAction.
                    if (list.isEmpty()) {
                        composer.startReplaceGroup(1087727167)
                        val noItemsText: ComposableLambda = AccessPointsContent.noItemsText
                        composer.startReplaceGroup(2113303770)
                        val changed = composer.changed(onSelect)
                        var o4 = composer.rememberedValue()
                        if (changed || o4 == Composer.Empty) {
                            o4 = CallbackAction(onSelect, 25)
                            composer.updateRememberedValue(o4)
                        }
                        val onClick = o4 as () -> Unit
                        composer.endReplaceGroup()
                        DropdownMenuItem(noItemsText, onClick, null, null, null, false, null, null, null, composer,
                                196614, 476)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1088097679)
                        val onItemClick = fourth as (Any?) -> Unit
                        val onTrailingAction = first as (Any?) -> Unit
                        for (s in list as List<String>) {
                            val lambda = rememberComposableLambda(1279674336, true, ItemLabel(s), composer, 54)
                            composer.startReplaceGroup(-1090114073)
                            // The item click is rebuilt when the item callback, the string or
                            // onSelect changes. The trailing content captures the same string and
                            // onSelect.
                            val z = composer.changed(onItemClick) or composer.changed(s) or composer.changed(onSelect)
                            var o4 = composer.rememberedValue()
                            if (z || o4 == Composer.Empty) {
                                o4 = SelectCallback(onItemClick, s, onSelect, 3)
                                composer.updateRememberedValue(o4)
                            }
                            val onClick = o4 as () -> Unit
                            composer.endReplaceGroup()
                            DropdownMenuItem(lambda, onClick, null, null,
                                    rememberComposableLambda(1891405404, true,
                                            ItemTrailing(onTrailingAction, s, onSelect), composer, 54),
                                    false, null, null, null, composer, 24582, 492)
                        }
                        composer.endReplaceGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            9 -> {
                val values = p1 as PaddingValues
                val composer = p2 as Composer
                var intValue = (p3 as Number).toInt()
                if ((intValue and 6) == 0) {
                    intValue = intValue or if (composer.changed(values)) 4 else 2
                }
                if ((intValue and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1893319193, intValue, -1,
                                "com.galnemex.mikrotik.ui.main.MainScreen.<anonymous> (MainScreen.kt:26)")
                    }
                    MainScreenContent.Content(second as NavController, third as MainState, fourth as HomeState, values,
                            first as RouterUsageType, composer, intValue shl 9 and 0x1c00)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            10 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1365804732, intValue, -1,
                                "com.galnemex.mikrotik.ui.usermanagerv7.ByteUnitField.<anonymous>.<anonymous>.<anonymous> (UserManagerV7Screen.kt:1228)")
                    }
                    val units = ByteUnit.all
                    val unitState = first as MutableState<*>
                    val onChange = second as (Any?) -> Unit
                    val textState = third as MutableState<*>
                    val expandedState = fourth as MutableState<*>
                    for (unit in units as Iterable<ByteUnit>) {
                        val lambda = rememberComposableLambda(-1163843865, true, ByteUnitLabel(unit, unitState),
                                composer, 54)
                        composer.startReplaceGroup(714923336)
                        // expandedState is captured but is not a key, so the action is rebuilt
                        // only when the unit, the callback, the selected unit state or the text
                        // state changes.
                        val z = composer.changed(unitState) or composer.changed(unit) or composer.changed(onChange) or
                                composer.changed(textState)
                        var o4 = composer.rememberedValue()
                        if (z || o4 == Composer.Empty) {
                            o4 = QuintAction(unit, onChange, unitState, expandedState, textState, 8)
                            composer.updateRememberedValue(o4)
                        }
                        val onClick = o4 as () -> Unit
                        composer.endReplaceGroup()
                        DropdownMenuItem(lambda, onClick, null, null, null, false, null, null, null, composer, 6, 508)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            11 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(628118396, intValue, -1,
                                "com.galnemex.mikrotik.ui.usermanagerv7.UserEditorDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserManagerV7Screen.kt:977)")
                    }
                    val profiles = third as List<*>
                    val onChange = second as (Any?) -> Unit
                    val draft = fourth as UserV7Draft
                    val menuExpanded = first as MutableState<*>
                    for (profile in profiles as Iterable<ProfileV7>) {
                        val lambda = rememberComposableLambda(1606686255, true, ValueLabel(profile, 7), composer, 54)
                        composer.startReplaceGroup(-1981812056)
                        // As in case 7, the draft is a key so that the selection never writes into
                        // an outdated draft.
                        val z = composer.changed(onChange) or composer.changed(draft) or
                                composer.changedInstance(profile)
                        var o4 = composer.rememberedValue()
                        if (z || o4 == Composer.Empty) {
                            o4 = QuadAction(onChange, draft, profile, menuExpanded, 11)
                            composer.updateRememberedValue(o4)
                        }
                        val onClick = o4 as () -> Unit
                        composer.endReplaceGroup()
                        DropdownMenuItem(lambda, onClick, null, null, null, false, null, null, null, composer, 6, 508)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            12 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                val viewModel = second as AlertsViewModel
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-773333617, intValue, -1,
                                "com.galnemex.mikrotik.ui.alerts.AlertsScreen.<anonymous>.<anonymous> (AlertsScreen.kt:167)")
                    }
                    val menuExpanded = first as MutableState<Boolean>
                    val context = third as Context
                    val uiState = fourth as State<*>
                    // Box that anchors the overflow menu to its button
                    val companion = Modifier
                    val policy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val currentCompositeKeyHash = composer.compositeKeyHash
                    val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
                    val modifier = composer.materializeModifier(companion)
                    val companion1 = ComposeUiNode.Companion
                    val constructor = companion1.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val composer1 = Updater<ComposeUiNode>(composer).composer
                    val setCompositeKeyHash = NodeUpdates.applyPolicyAndLocals(companion1, composer1, policy, composer1,
                            currentCompositionLocalMap)
                    if (composer1.inserting || composer1.rememberedValue() != currentCompositeKeyHash) {
                        NodeUpdates.applyKeyHash(setCompositeKeyHash, currentCompositeKeyHash, composer1,
                                currentCompositeKeyHash)
                    }
                    // From here until endNode, the menu button and dropdown are children of the
                    // anchoring box, so the menu is positioned relative to that button.
                    Updater<ComposeUiNode>(composer1).set(modifier, companion1.SetModifier)
                    composer.startReplaceGroup(-1510171795)
                    var o4 = composer.rememberedValue()
                    if (o4 == Composer.Empty) {
                        o4 = ToggleAction(menuExpanded, 27)
                        composer.updateRememberedValue(o4)
                    }
                    val openMenu = o4 as () -> Unit
                    composer.endReplaceGroup()
                    IconButton(openMenu, null, false, null, null, AlertsContent.menuButtonContent, composer, 196614, 30)
                    val booleanValue = menuExpanded.value
                    composer.startReplaceGroup(-1510163762)
                    var o6 = composer.rememberedValue()
                    if (o6 == Composer.Empty) {
                        o6 = ToggleAction(menuExpanded, 28)
                        composer.updateRememberedValue(o6)
                    }
                    val dismissMenu = o6 as () -> Unit
                    composer.endReplaceGroup()
                    DropdownMenu(booleanValue, dismissMenu, null, 0L, null, null, null, 0L, 0.0F, 0.0F, null,
                            rememberComposableLambda(-861448508, true,
                                    ScreenMenuContent(context, uiState, menuExpanded, 1), composer, 54),
                            composer, 48, 48, 2044)
                    // The two action buttons after endNode sit outside the box and lay out as
                    // siblings in the row.
                    composer.endNode()
                    composer.startReplaceGroup(1447101815)
                    val changedInstance = composer.changedInstance(viewModel)
                    var o8 = composer.rememberedValue()
                    if (changedInstance || o8 == Composer.Empty) {
                        o8 = AlertsAction(viewModel, 1)
                        composer.updateRememberedValue(o8)
                    }
                    val firstAction = o8 as () -> Unit
                    composer.endReplaceGroup()
                    // ClickGuard wraps the action once per composition slot. The wrapper is
                    // remembered from firstAction, which changes only when the view model changes.
                    IconButton(ClickGuard.remember(firstAction, composer, 0), null, false, null, null,
                            AlertsContent.firstActionContent, composer, 196608, 30)
                    composer.startReplaceGroup(1447109131)
                    val changedInstance1 = composer.changedInstance(viewModel)
                    var o9 = composer.rememberedValue()
                    if (changedInstance1 || o9 == Composer.Empty) {
                        o9 = AlertsAction(viewModel, 2)
                        composer.updateRememberedValue(o9)
                    }
                    val secondAction = o9 as () -> Unit
                    composer.endReplaceGroup()
                    IconButton(ClickGuard.remember(secondAction, composer, 0), null, false, null, null,
                            AlertsContent.secondActionContent, composer, 196608, 30)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Cases 13 to 16 are handled by the helpers below and return Unit directly.
            13 -> return renderAutomationTopBar(p1 as RowScope, p2 as Composer, (p3 as Number).toInt())
            14 -> return renderBackupTopBar(p1 as RowScope, p2 as Composer, (p3 as Number).toInt())
            15 -> return renderBackupDropdownMenu(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
            16 -> return renderPdfTopBar(p1 as RowScope, p2 as Composer, (p3 as Number).toInt())
            else -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-304570178, intValue, -1,
                                "com.galnemex.mikrotik.ui.customers.DeviceChoice.<anonymous>.<anonymous> (DeviceCustomerDialog.kt:255)")
                    }
                    // The devices are taken from third after passing through G0. The loop then
                    // walks its result as strings.
                    val devices = (third as List<*>).filterNotNull()
                    val onSelect = second as (Any?) -> Unit
                    val labelFor = fourth as (Any?) -> Unit
                    val menuExpanded = first as MutableState<*>
                    for (s in devices as Iterable<String>) {
                        val lambda = rememberComposableLambda(-360723906, true, DeviceLabel(labelFor, s), composer, 54)
                        composer.startReplaceGroup(-1402923818)
                        // The row click is rebuilt when either onSelect or the device string
                        // changes. menuExpanded is captured without being a key.
                        val z = composer.changed(onSelect) or composer.changed(s)
                        var o4 = composer.rememberedValue()
                        if (z || o4 == Composer.Empty) {
                            o4 = SelectAction(onSelect, s, menuExpanded, 11)
                            composer.updateRememberedValue(o4)
                        }
                        val onClick = o4 as () -> Unit
                        composer.endReplaceGroup()
                        DropdownMenuItem(lambda, onClick, null, null, null, false, null, null, null, composer, 6, 508)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
        return Unit
    }

    /**
     * This is the automation top bar: the overflow menu followed by a refresh button. It has no
     * anchoring box, so the menu is placed in the row itself.
     */
    private fun renderAutomationTopBar(scope: RowScope, composer: Composer, intValue: Int): Any? {
        val uiState = fourth as State<*>
        val menuExpanded = first as MutableState<Boolean>
        if ((intValue and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1450423014, intValue, -1,
                        "com.galnemex.mikrotik.ui.automation.AutomationCenterScreen.<anonymous>.<anonymous> (AutomationCenterScreen.kt:112)")
            }
            composer.startReplaceGroup(-1362510781)
            var o4 = composer.rememberedValue()
            if (o4 == Composer.Empty) {
                o4 = MenuStateAction(menuExpanded, 9)
                composer.updateRememberedValue(o4)
            }
            val openMenu = o4 as () -> Unit
            composer.endReplaceGroup()
            IconButton(openMenu, null, false, null, null, AutomationContent.menuButtonContent, composer, 196614, 30)
            val booleanValue = menuExpanded.value
            composer.startReplaceGroup(-1362505564)
            var o6 = composer.rememberedValue()
            if (o6 == Composer.Empty) {
                o6 = MenuStateAction(menuExpanded, 10)
                composer.updateRememberedValue(o6)
            }
            val dismissMenu = o6 as () -> Unit
            composer.endReplaceGroup()
            DropdownMenu(booleanValue, dismissMenu, null, 0L, null, null, null, 0L, 0.0F, 0.0F, null,
                    rememberComposableLambda(-1202802539, true,
                            ScreenMenuContent(third as Context, uiState, menuExpanded, 2), composer, 54),
                    composer, 48, 48, 2044)
            val viewModel = second as AutomationViewModel
            composer.startReplaceGroup(-1362487333)
            val changedInstance = composer.changedInstance(viewModel)
            var o8 = composer.rememberedValue()
            if (changedInstance || o8 == Composer.Empty) {
                // The reference is stored before it is used. A new view model instance replaces
                // it, so refresh never targets an old one.
                val refreshReference = viewModel::refresh
                composer.updateRememberedValue(refreshReference)
                o8 = refreshReference
            }
            val refresh = o8 as KFunction<*>
            composer.endReplaceGroup()
            // Refresh is disabled while the state reports loading, which prevents overlapping
            // refreshes from this button.
            IconButton(refresh as () -> Unit, null, !(uiState.value as AutomationUiState).isLoading, null, null,
                    AutomationContent.refreshButtonContent, composer, 196608, 26)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }

    /**
     * This is the backup top bar: an anchored overflow menu plus one guarded action button. It has
     * the same node layout as the alerts bar.
     */
    private fun renderBackupTopBar(scope: RowScope, composer: Composer, intValue: Int): Any? {
        val viewModel = second as BackupViewModel
        if ((intValue and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-685176999, intValue, -1,
                        "com.galnemex.mikrotik.ui.backup.BackupScreen.<anonymous>.<anonymous> (BackupScreen.kt:156)")
            }
            val menuExpanded = first as MutableState<Boolean>
            val context = third as Context
            val uiState = fourth as State<*>
            // Box that anchors the overflow menu to its button
            val companion = Modifier
            val policy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val currentCompositeKeyHash = composer.compositeKeyHash
            val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val modifier = composer.materializeModifier(companion)
            val companion1 = ComposeUiNode.Companion
            val constructor = companion1.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val composer1 = Updater<ComposeUiNode>(composer).composer
            val setCompositeKeyHash = NodeUpdates.applyPolicyAndLocals(companion1, composer1, policy, composer1,
                    currentCompositionLocalMap)
            if (composer1.inserting || composer1.rememberedValue() != currentCompositeKeyHash) {
                NodeUpdates.applyKeyHash(setCompositeKeyHash, currentCompositeKeyHash, composer1,
                        currentCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer1).set(modifier, companion1.SetModifier)
            composer.startReplaceGroup(-286547891)
            var o4 = composer.rememberedValue()
            if (o4 == Composer.Empty) {
                o4 = MenuStateAction(menuExpanded, 27)
                composer.updateRememberedValue(o4)
            }
            val openMenu = o4 as () -> Unit
            composer.endReplaceGroup()
            IconButton(openMenu, null, false, null, null, BackupContent.menuButtonContent, composer, 196614, 30)
            val booleanValue = menuExpanded.value
            composer.startReplaceGroup(-286539858)
            var o6 = composer.rememberedValue()
            if (o6 == Composer.Empty) {
                o6 = MenuStateAction(menuExpanded, 28)
                composer.updateRememberedValue(o6)
            }
            val dismissMenu = o6 as () -> Unit
            composer.endReplaceGroup()
            DropdownMenu(booleanValue, dismissMenu, null, 0L, null, null, null, 0L, 0.0F, 0.0F, null,
                    rememberComposableLambda(-773291890, true,
                            ScreenMenuContent(context, uiState, menuExpanded, 3), composer, 54),
                    composer, 48, 48, 2044)
            composer.endNode()
            composer.startReplaceGroup(-1375633397)
            val changedInstance = composer.changedInstance(viewModel)
            var o8 = composer.rememberedValue()
            if (changedInstance || o8 == Composer.Empty) {
                o8 = BackupAction(viewModel, 6)
                composer.updateRememberedValue(o8)
            }
            val onAction = o8 as () -> Unit
            composer.endReplaceGroup()
            IconButton(ClickGuard.remember(onAction, composer, 0), null, false, null, null,
                    BackupContent.actionButtonContent, composer, 196608, 30)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }

    /**
     * This builds per-file menu items. The first item exists only for names that pass the Y check
     * against ".backup".
     */
    private fun renderBackupDropdownMenu(scope: ColumnScope, composer: Composer, intValue: Int): Any? {
        val viewModel = third as BackupViewModel
        val menuExpanded = first as MutableState<*>
        val file = second as BackupFile
        if ((intValue and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-480672872, intValue, -1,
                        "com.galnemex.mikrotik.ui.backup.BackupScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BackupScreen.kt:308)")
            }
            // The conditional item sits in its own replace group, so showing or hiding it does not
            // shift the remember slot of the item after it.
            composer.startReplaceGroup(-895703933)
            if (file.name.endsWith(".backup", false)) {
                val backupItemText = BackupContent.backupFileItemText
                composer.startReplaceGroup(-895692513)
                val z = composer.changed(menuExpanded) or composer.changedInstance(viewModel) or
                        composer.changedInstance(file)
                var o6 = composer.rememberedValue()
                if (z || o6 == Composer.Empty) {
                    o6 = TripleAction(viewModel, file, menuExpanded, 5)
                    composer.updateRememberedValue(o6)
                }
                val onClick = o6 as () -> Unit
                composer.endReplaceGroup()
                DropdownMenuItem(backupItemText, onClick, null, BackupContent.backupFileItemIcon, null, false, null,
                        null, null, composer, 3078, 500)
            }
            composer.endReplaceGroup()
            val fileItemText = BackupContent.fileItemText
            composer.startReplaceGroup(-895661915)
            // The selected-file state is captured but is not a key. Only the expanded state and
            // the file instance rebuild this action.
            val z = composer.changed(menuExpanded) or composer.changedInstance(file)
            val selectedFile = fourth as MutableState<*>
            var o4 = composer.rememberedValue()
            if (z || o4 == Composer.Empty) {
                o4 = TripleAction(file as Any, menuExpanded as Any, selectedFile as Any, 6)
                composer.updateRememberedValue(o4)
            }
            val onClick = o4 as () -> Unit
            composer.endReplaceGroup()
            DropdownMenuItem(fileItemText, onClick, null, BackupContent.fileItemIcon, null, false, null, null, null,
                    composer, 3078, 500)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }

    /**
     * This is the PDF viewer top bar with three file actions. All three are enabled only when C0
     * on the path is false.
     */
    private fun renderPdfTopBar(scope: RowScope, composer: Composer, intValue: Int): Any? {
        val state = first as MutableState<*>
        val fileName = fourth as String
        val context = second as Context
        val filePath = third as String
        if ((intValue and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1393769310, intValue, -1,
                        "com.galnemex.mikrotik.ui.pdf.PdfViewerScreen.<anonymous>.<anonymous>.<anonymous> (PdfViewerScreen.kt:215)")
            }
            composer.startReplaceGroup(-343321439)
            // The first action also depends on the state object, so it is the only one of the
            // three keyed on state.
            val z = composer.changedInstance(context) or composer.changed(filePath) or composer.changed(fileName) or
                    composer.changed(state)
            var o4 = composer.rememberedValue()
            if (z || o4 == Composer.Empty) {
                o4 = QuadAction(18, state, context, filePath, fileName)
                composer.updateRememberedValue(o4)
            }
            val firstAction = o4 as () -> Unit
            composer.endReplaceGroup()
            // The same path check gates all three buttons, so they are always enabled or disabled
            // together.
            IconButton(firstAction, null, !filePath.isBlank(), null, null, PdfViewerContent.firstActionContent,
                    composer, 196608, 26)
            composer.startReplaceGroup(-343301158)
            val z1 = composer.changedInstance(context) or composer.changed(filePath) or composer.changed(fileName)
            var o6 = composer.rememberedValue()
            if (z1 || o6 == Composer.Empty) {
                o6 = FileAction(context, filePath, fileName, 6)
                composer.updateRememberedValue(o6)
            }
            val secondAction = o6 as () -> Unit
            composer.endReplaceGroup()
            IconButton(secondAction, null, !filePath.isBlank(), null, null, PdfViewerContent.secondActionContent,
                    composer, 196608, 26)
            composer.startReplaceGroup(-343287039)
            val z2 = composer.changedInstance(context) or composer.changed(filePath) or composer.changed(fileName)
            var o8 = composer.rememberedValue()
            if (z2 || o8 == Composer.Empty) {
                o8 = FileAction(context, filePath, fileName, 7)
                composer.updateRememberedValue(o8)
            }
            val thirdAction = o8 as () -> Unit
            composer.endReplaceGroup()
            IconButton(thirdAction, null, !filePath.isBlank(), null, null, PdfViewerContent.thirdActionContent,
                    composer, 196608, 26)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }
}
