/*
 * Draws one of several small Compose pieces, chosen by caseIndex when the instance is invoked as a
 * one-argument composable: the sort row of a file list, overflow and choice dropdown menus,
 * top-bar action buttons, and whole screen bodies that take scaffold padding. Each constructor
 * stores up to four captured values in the first to fourth slots. The matching branch of invoke
 * casts them back to the types it needs, so each case fixes what its slots mean, whatever order
 * the constructor takes its arguments in. Most branches cache their click lambdas in the
 * composer's remembered slots inside replace groups and rebuild them only when a keyed input
 * changes, and every branch opens and closes an optional trace section around its body. Cases 13
 * to 16 keep their bodies in private helpers, while SortHeader and MenuLabels supply the shared
 * sort row, labels and icon slots.
 */
package app.ui.files

import app.compose.helpers.ComposableBridge

import app.compose.helpers.asSlot

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import app.backup.ui.AutoBackupViewModel
import app.backup.ui.BackupAction
import app.dashboard.DashboardViewModel
import app.dashboard.NetworkDiagnosticsScreen
import app.fendevia.DropdownMenuContent
import app.fendevia.TrafficViewModel
import app.icons.AppIcons
import app.navigation.isAllowedName
import app.network2.BackupFile
import app.network2.FilterOption
import app.network2.UserManagerProfile
import app.ui.common.SharedUiComponents
import app.ui.composables.ScanViewModel
import app.ui.customers.DataUnit
import app.ui.pdf.openInOtherApp
import app.ui.pdf.printPdf
import app.ui.pdf.sharePdfUri
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.RouterOsCapabilities
import com.galnemex.mikrotik.data.model.RouterUsageType
import kotlin.reflect.KFunction
import ui.about.AccountAboutCard
import ui.about.LegalDocumentSection
import ui.about.LegalSectionNavigator
import ui.alerts.AlertsViewModel
import ui.alerts.StateUpdater
import ui.automation.AutomationUiState
import ui.automation.AutomationViewModel
import ui.hotspot.HostsViewModel2
import ui.main.MainScreen
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Composable content shared by several screens (top bar actions, dropdown menus, list items);
 * [caseIndex] selects which content this instance renders.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
class ComposeMenuLambda : @Composable (Any?) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    /**
     * Selects the branch of invoke. Values 0 to 16 each have their own branch, with 13 to 16 going
     * through the private helpers. Any other value, such as 17 or -1, falls to the device choice
     * menu in the else branch.
     */
    @JvmField val caseIndex: Int
    /**
     * The four slots hold untyped captured values whose meaning depends on caseIndex. Each branch
     * casts them with as, so a wrong type in a slot fails with a ClassCastException only when that
     * branch composes, not when the instance is constructed.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?

    constructor(first: MutableState<DataUnit>, second: Function1<*, *>, third: MutableState<*>, fourth: MutableState<*>) {
        // Fixed to case 10, the data unit picker. first is the selected unit, second the change
        // callback, third the text state handed to that callback and fourth the menu's expanded
        // flag.
        caseIndex = 10
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    constructor(fourth: State<*>, first: MutableState<*>, second: ScanViewModel, third: MutableState<*>) {
        // Fixed to case 3, the saved address range menu. fourth is the screen state holding
        // savedRanges, first the expanded flag, second the view model that receives the chosen
        // range, and third a further state.
        caseIndex = 3
        this.fourth = fourth
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(second: Any?, first: MutableState<*>, third: Any?, fourth: State<*>, caseIndex: Int) {
        // The caller gives caseIndex here. Parameter order differs from the slot names: the first
        // argument is stored in second and the second in first. A caller must therefore match the
        // slot layout the chosen case reads, not the order of the arguments.
        this.caseIndex = caseIndex
        this.second = second
        this.first = first
        this.third = third
        this.fourth = fourth
    }

    constructor(second: Any?, third: Any?, fourth: Any?, first: Any?, caseIndex: Int) {
        // General form for the remaining cases. Arguments are stored as second, third, fourth and
        // first in that order, with no type checks until the chosen branch casts them.
        this.caseIndex = caseIndex
        this.second = second
        this.third = third
        this.fourth = fourth
        this.first = first
    }

    constructor(third: List<*>, second: Function1<*, *>, fourth: Any?, first: Any?, caseIndex: Int) {
        // Used by the list-driven menus. third is the list of entries and second a one-argument
        // callback, while fourth and first carry the case's other values.
        this.caseIndex = caseIndex
        this.third = third
        this.second = second
        this.fourth = fourth
        this.first = first
    }

    constructor(third: List<*>, second: CoroutineScope, first: LazyListState, fourth: State<*>) {
        // Fixed to case 6, the legal document section navigator. third is the section list, second
        // the coroutine scope that runs the scroll, first the list state being scrolled, and
        // fourth a State whose value is the selected section index.
        caseIndex = 6
        this.third = third
        this.second = second
        this.first = first
        this.fourth = fourth
    }

    constructor(second: TrafficViewModel, fourth: State<*>, first: MutableState<*>, third: Context) {
        // Fixed to case 2, the traffic top bar. second is the view model whose summary the refresh
        // button reloads, and fourth is the screen state whose selectedPeriod decides whether the
        // overflow menu appears. first is that menu's expanded flag and third the Context handed
        // to the menu content.
        caseIndex = 2
        this.second = second
        this.fourth = fourth
        this.first = first
        this.third = third
    }

    constructor(second: NavController, third: Any?, first: RouterOsCapabilities, fourth: State<*>) {
        // Fixed to case 4, the about page body. Of the four slots, that branch reads only second,
        // as the NavController.
        caseIndex = 4
        this.second = second
        this.third = third
        this.first = first
        this.fourth = fourth
    }

    /**
     * p1 is the receiver scope or padding; the Composer and the change bitmask are the Compose
     * compiler's own.
     */
    @Composable
    override fun invoke(p1: Any?) {
        // Each branch first casts p1 to the receiver it was built for: LazyItemScope, ColumnScope,
        // RowScope or PaddingValues. Invoking an instance from the wrong kind of slot therefore
        // throws a ClassCastException before anything is drawn.
        when (caseIndex) {
            // Case 0 is the sort row above the file list. fourth is a State holding the files
            // UiState, first the sort menu's expanded flag, second the FilesViewModel and third
            // the list whose size is shown as the count.
            0 -> {
                val scope = p1 as LazyItemScope
                val composer = currentComposer
                val intValue = 0
                val state = first as MutableState<Boolean>
                // intValue is always 0 here, and 0 and 0x11 gives 0, not 16, so this test never
                // passes and the body is composed on every call. The same holds in every branch
                // and helper that uses this form, because each starts from or is passed 0.
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A trace section opens only while a trace is being recorded. The closing
                    // traceEventEnd below sits under the same test, so the two stay paired on
                    // every path through the branch.
                    if (isTraceInProgress()) {
                        traceEventStart(-452198824, intValue, -1,
                                "com.galnemex.mikrotik.ui.files.FilesScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FilesScreen.kt:440)")
                    }
                    val sortState = fourth as State<*>
                    // SortMode.entries lists every mode in declaration order, and SortHeader shows
                    // the menu items in that same order.
                    val sortModes = SortMode.entries
                    val value = sortState.value as UiState
                    val booleanValue = state.value
                    // This lambda is remembered without keys. It is built on the first composition
                    // of this slot, when rememberedValue returns Composer.Empty, and reused
                    // afterwards; it writes the chosen boolean into the menu flag.
                    composer.startReplaceGroup(1879464888)
                    var o4 = composer.rememberedValue()
                    if (o4 == Composer.Empty) {
                        o4 = { expanded: Any? -> state.value = expanded as Boolean }
                        composer.updateRememberedValue(o4)
                    }
                    val onExpandedChange = o4 as (Any?) -> Unit
                    composer.endReplaceGroup()
                    val viewModel = second as FilesViewModel
                    // The function reference is rebuilt only when a different FilesViewModel
                    // instance arrives. Recompositions with the same view model keep handing
                    // SortHeader the same reference.
                    composer.startReplaceGroup(1879466681)
                    val changedInstance = composer.changedInstance(viewModel)
                    var o6 = composer.rememberedValue()
                    if (changedInstance || o6 == Composer.Empty) {
                        o6 = viewModel::setSortMode
                        composer.updateRememberedValue(o6)
                    }
                    val setSortMode = o6 as KFunction<*>
                    composer.endReplaceGroup()
                    // A reference to a one-parameter member is cast to a one-argument function
                    // type here. SortHeader then calls it with the SortMode the user picked.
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
                    // The count is the size of the list in third, not a field of the UiState, so
                    // it follows whatever list the caller captured; an empty list shows 0.
                    SortHeader(value, sortModes, booleanValue, onExpandedChange, onSortModeSelected,
                            toggleSortDirection as () -> Unit, (third as List<*>).size)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Case 1 is the firewall rule card's menu with edit, delete and toggle items. first is
            // the expanded flag, and second, third and fourth are the callbacks for those three
            // items in that order.
            1 -> {
                val scope = p1 as ColumnScope
                val composer = currentComposer
                val intValue = 0
                val onThirdAction = fourth as () -> Unit
                val onSecondAction = third as () -> Unit
                val onFirstAction = second as () -> Unit
                val state = first as MutableState<Boolean>
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-71864605, intValue, -1,
                                "com.galnemex.mikrotik.ui.firewall.FirewallRuleCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FirewallScreen.kt:641)")
                    }
                    val firstText = MenuLabels.firewallFirstText
                    composer.startReplaceGroup(-355734666)
                    // This lambda is keyed on the callback only. The menu flag is captured but not
                    // checked, so a new callback rebuilds the click lambda while a new flag state
                    // alone does not.
                    val changed = composer.changed(onFirstAction)
                    var o4 = composer.rememberedValue()
                    if (changed || o4 == Composer.Empty) {
                        // Every item closes the menu before running its callback, so the menu is
                        // already dismissed if the callback opens a dialog.
                        o4 = { state.value = false; onFirstAction() }
                        composer.updateRememberedValue(o4)
                    }
                    val firstClick = o4 as () -> Unit
                    composer.endReplaceGroup()
                    DropdownMenuItem(text = firstText, onClick = firstClick,
                            leadingIcon = MenuLabels.firewallFirstIcon)
                    val secondText = MenuLabels.firewallSecondText
                    composer.startReplaceGroup(-355723973)
                    val changed1 = composer.changed(onSecondAction)
                    var o6 = composer.rememberedValue()
                    if (changed1 || o6 == Composer.Empty) {
                        o6 = { state.value = false; onSecondAction() }
                        composer.updateRememberedValue(o6)
                    }
                    val secondClick = o6 as () -> Unit
                    composer.endReplaceGroup()
                    DropdownMenuItem(text = secondText, onClick = secondClick,
                            leadingIcon = MenuLabels.firewallSecondIcon)
                    val thirdText = MenuLabels.firewallThirdText
                    composer.startReplaceGroup(-355708872)
                    val changed2 = composer.changed(onThirdAction)
                    var o8 = composer.rememberedValue()
                    if (changed2 || o8 == Composer.Empty) {
                        o8 = { state.value = false; onThirdAction() }
                        composer.updateRememberedValue(o8)
                    }
                    val thirdClick = o8 as () -> Unit
                    composer.endReplaceGroup()
                    DropdownMenuItem(text = thirdText, onClick = thirdClick,
                            leadingIcon = MenuLabels.firewallThirdIcon)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Case 2 is the traffic screen's top-bar actions. The overflow menu appears only while
            // the selected period is REALTIME; the refresh button after it is shown for every
            // period.
            2 -> {
                val scope = p1 as RowScope
                val composer = currentComposer
                val intValue = 0
                val viewModel = second as TrafficViewModel
                val uiState = fourth as State<*>
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1228239212, intValue, -1,
                                "com.galnemex.mikrotik.ui.fendevia.FendeViaScreen.<anonymous>.<anonymous> (FendeViaScreen.kt:149)")
                    }
                    // The conditional menu has its own replace group. The remembered slots that
                    // follow therefore line up the same way whether or not the REALTIME branch
                    // ran.
                    composer.startReplaceGroup(-953261038)
                    // Reading uiState.value here makes this row recompose when the screen state
                    // changes. Switching away from REALTIME removes the menu button, and any open
                    // menu, on the next composition.
                    if ((uiState.value as app.fendevia.UiState).selectedPeriod == FilterOption.REALTIME) {
                        val menuExpanded = first as MutableState<Boolean>
                        val context = third as Context
                        // Box that anchors the overflow menu to its button
                        Box {
                        composer.startReplaceGroup(-1983245747)
                        // The open and dismiss lambdas are remembered with no key. They only write
                        // the captured expanded flag: true to show the menu and false when it is
                        // dismissed.
                        var o4 = composer.rememberedValue()
                        if (o4 == Composer.Empty) {
                            o4 = { menuExpanded.value = true }
                            composer.updateRememberedValue(o4)
                        }
                        val openMenu = o4 as () -> Unit
                        composer.endReplaceGroup()
                        IconButton(onClick = openMenu, content = MenuLabels.menuButtonContent)
                        val booleanValue = menuExpanded.value
                        composer.startReplaceGroup(-1983237330)
                        var o6 = composer.rememberedValue()
                        if (o6 == Composer.Empty) {
                            o6 = { menuExpanded.value = false }
                            composer.updateRememberedValue(o6)
                        }
                        val dismissMenu = o6 as () -> Unit
                        composer.endReplaceGroup()
                        // The menu content is a remembered composable lambda wrapping
                        // DropdownMenuContent with 0 as its last argument. The alerts, automation
                        // and backup top bars build the same content with 1, 2 and 3 and their own
                        // state.
                        DropdownMenu(expanded = booleanValue, onDismissRequest = dismissMenu,
                                content = rememberComposableLambda(1369137522, true,
                                        DropdownMenuContent(context, uiState, menuExpanded, 0)).asSlot<@Composable ColumnScope.() -> Unit>())
                        }
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-953210135)
                    // This lambda is rebuilt only when the TrafficViewModel instance changes, so
                    // each tap calls refreshSummary on the instance captured for the current
                    // composition.
                    val changedInstance = composer.changedInstance(viewModel)
                    var o4 = composer.rememberedValue()
                    if (changedInstance || o4 == Composer.Empty) {
                        o4 = { viewModel.refreshSummary() }
                        composer.updateRememberedValue(o4)
                    }
                    val onAction = o4 as () -> Unit
                    composer.endReplaceGroup()
                    IconButton(onClick = onAction, content = MenuLabels.refreshButtonContent)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Case 3 is the menu of saved address ranges on the IP scan screen, read from
            // savedRanges in the screen state held by fourth.
            3 -> {
                val scope = p1 as ColumnScope
                val composer = currentComposer
                val intValue = 0
                val state = first as MutableState<Boolean>
                val uiState = fourth as State<*>
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1985610602, intValue, -1,
                                "com.galnemex.mikrotik.ui.ipscan.IpScanScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (IpScanScreen.kt:337)")
                    }
                    // An empty history shows a single placeholder item. Its click only closes the
                    // menu.
                    if ((uiState.value as app.ui.composables.UiState).savedRanges.isEmpty()) {
                        // The empty and non-empty layouts use different replace group keys.
                        // Switching between them replaces the menu's contents instead of reusing
                        // slots laid out for the other shape.
                        composer.startReplaceGroup(802237296)
                        val lambda = MenuLabels.emptyItemText
                        composer.startReplaceGroup(-389759255)
                        var o4 = composer.rememberedValue()
                        if (o4 == Composer.Empty) {
                            o4 = { state.value = false }
                            composer.updateRememberedValue(o4)
                        }
                        val onClick = o4 as () -> Unit
                        composer.endReplaceGroup()
                        DropdownMenuItem(text = lambda, onClick = onClick)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(802480336)
                        val history = (uiState.value as app.ui.composables.UiState).savedRanges
                        val viewModel = second as ScanViewModel
                        val state2 = third as MutableState<*>
                        // Each saved string becomes one item whose label is the string itself.
                        // Tapping it first hands the string to setAddressRange and then closes the
                        // menu.
                        for (s in history as Iterable<String>) {
                            val lambda = rememberComposableLambda(1001229298, true,
                                    MenuLabels.text(s)) as @Composable () -> Unit
                            composer.startReplaceGroup(560287213)
                            // This lambda is keyed on the view model instance and the range
                            // string, and the group sits inside the loop, so items are matched by
                            // position. If a range is inserted at the top, every later item sees a
                            // changed string and rebuilds its lambda.
                            val z = composer.changedInstance(viewModel) or composer.changed(s)
                            var o4 = composer.rememberedValue()
                            if (z || o4 == Composer.Empty) {
                                o4 = { viewModel.setAddressRange(s); state.value = false }
                                composer.updateRememberedValue(o4)
                            }
                            val onClick = o4 as () -> Unit
                            composer.endReplaceGroup()
                            DropdownMenuItem(text = lambda, onClick = onClick)
                        }
                        composer.endReplaceGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Case 4 is the about page body under a scaffold. p1 is the scaffold's content padding
            // and second the NavController.
            4 -> {
                val values = p1 as PaddingValues
                val composer = currentComposer
                var intValue = 0
                // intValue starts at 0, so this test always passes and sets 4 when the padding
                // differs from the previous composition and 2 otherwise. Neither 4 and 0x13 (0)
                // nor 2 and 0x13 (2) equals 18, so the skip test below never passes and the body
                // always runs.
                if ((intValue and 6) == 0) {
                    intValue = intValue or if (composer.changed(values)) 4 else 2
                }
                if ((intValue and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(361508834, intValue, -1,
                                "com.galnemex.mikrotik.ui.appInfoNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:1372)")
                    }
                    val navController = second as NavController
                    // The guide flag is true only when isAllowedName accepts "user_guide". The
                    // card receives only this boolean, not the name.
                    val guideEnabled = isAllowedName("user_guide")
                    // The about card reads the connection and the capabilities from the app
                    // container itself; it takes the padding and the guide flag.
                    AccountAboutCard(navController, values, guideEnabled)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Case 5 is the network diagnostics screen. second is a String passed as the screen's
            // first argument, third the NavController and fourth the ViewModelProvider.Factory
            // argument. first holds the router capabilities, which may be null.
            5 -> {
                val values = p1 as PaddingValues
                val composer = currentComposer
                var intValue = 0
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
                    // Unlike case 9, this body forwards the scaffold padding, as the screen's last
                    // argument.
                    NetworkDiagnosticsScreen(second as String, third as NavController, fourth as ViewModelProvider.Factory,
                            first as RouterOsCapabilities?, values)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Case 6 is the section navigator shown as an item of a legal document's lazy list.
            6 -> {
                val scope = p1 as LazyItemScope
                val composer = currentComposer
                val intValue = 0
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
                    // The selected index is read through Number.toInt, so the State may hold any
                    // numeric type; a value of 2.0 selects section 2.
                    val selectedIndex = ((fourth as State<*>).value as Number).toInt()
                    composer.startReplaceGroup(270938071)
                    // This lambda is keyed on the coroutine scope instance and the list state. A
                    // new scope or a new list state produces a new click lambda.
                    val z = composer.changedInstance(coroutineScope) or composer.changed(listState)
                    var o4 = composer.rememberedValue()
                    if (z || o4 == Composer.Empty) {
                        // A section click launches the scroll in the captured scope instead of
                        // running it during composition. The target item is the section index plus
                        // 2, so section 0 scrolls to list item 2 and section 3 to item 5.
                        o4 = { index: Any? -> coroutineScope.launch { listState.animateScrollToItem(index as Int + 2) } }
                        composer.updateRememberedValue(o4)
                    }
                    val onSectionClick = o4 as (Any?) -> Unit
                    composer.endReplaceGroup()
                    LegalSectionNavigator(list as List<LegalDocumentSection>, selectedIndex, onSectionClick as (Int) -> Unit)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Case 7 is the profile picker of the user editor dialog. third is the profile list,
            // second the form change callback, fourth the current UserForm draft and first the
            // menu's expanded flag.
            7 -> {
                val scope = p1 as ColumnScope
                val composer = currentComposer
                val intValue = 0
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-690378940, intValue, -1,
                                "com.galnemex.mikrotik.ui.usermanager.UserEditorDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserManagerScreen.kt:2933)")
                    }
                    val profiles = third as List<*>
                    val onChange = second as (Any?) -> Unit
                    val draft = fourth as app.ui.usermanager.UserForm
                    val menuExpanded = first as MutableState<Boolean>
                    // An empty profile list composes no items, so the open menu has no entries.
                    // There is no placeholder item here, unlike cases 3 and 8.
                    for (profile in profiles as Iterable<UserManagerProfile>) {
                        val lambda = rememberComposableLambda(1891239854, true, MenuLabels.text(profile.name)) as @Composable () -> Unit
                        composer.startReplaceGroup(-1965688594)
                        // This lambda is keyed on the callback, the draft and the profile, so
                        // editing any other field of the draft rebuilds every item's lambda.
                        // Otherwise a tap would copy a stale draft and undo that edit.
                        val z = composer.changed(onChange) or composer.changed(draft) or
                                composer.changedInstance(profile)
                        var o4 = composer.rememberedValue()
                        if (z || o4 == Composer.Empty) {
                            // The callback receives a copy of the draft with only the profile
                            // field replaced by the chosen name. The menu closes after the
                            // callback returns.
                            o4 = { onChange(draft.copy(profile = profile.name)); menuExpanded.value = false }
                            composer.updateRememberedValue(o4)
                        }
                        val onClick = o4 as () -> Unit
                        composer.endReplaceGroup()
                        DropdownMenuItem(text = lambda, onClick = onClick)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Case 8 is a suggestion menu in the discovery control bar. third is the list of
            // strings, second is onSelect, which this branch only ever calls with false. fourth is
            // the pick callback and first the remove callback behind each item's trailing button.
            8 -> {
                val scope = p1 as ColumnScope
                val composer = currentComposer
                val intValue = 0
                val list = third as List<*>
                val onSelect = second as (Any?) -> Unit
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(2012973500, intValue, -1,
                                "com.galnemex.mikrotik.ui.accesspoints.DiscoveryControlBar.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AccessPointsScreenV2.kt:1342)")
                    }
                    // With no items, a single item is shown, and its click closes the menu through
                    // onSelect.
                    if (list.isEmpty()) {
                        composer.startReplaceGroup(1087727167)
                        val noItemsText = MenuLabels.emptyItemText
                        composer.startReplaceGroup(2113303770)
                        val changed = composer.changed(onSelect)
                        var o4 = composer.rememberedValue()
                        if (changed || o4 == Composer.Empty) {
                            o4 = { onSelect(false) }
                            composer.updateRememberedValue(o4)
                        }
                        val onClick = o4 as () -> Unit
                        composer.endReplaceGroup()
                        DropdownMenuItem(text = noItemsText, onClick = onClick)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1088097679)
                        val onItemClick = fourth as (Any?) -> Unit
                        val onTrailingAction = first as (Any?) -> Unit
                        // Tapping an item passes its string to the pick callback before
                        // onSelect(false) closes the menu. The trailing remove button calls the
                        // remove callback with the same string and leaves the menu open.
                        for (s in list as List<String>) {
                            val lambda = rememberComposableLambda(1279674336, true, MenuLabels.text(s)) as @Composable () -> Unit
                            composer.startReplaceGroup(-1090114073)
                            // This lambda is keyed on the pick callback, the string and onSelect.
                            // The remove callback is not part of the key, because the trailing
                            // slot goes through rememberComposableLambda, which takes the newest
                            // removeButton lambda on each composition.
                            val z = composer.changed(onItemClick) or composer.changed(s) or composer.changed(onSelect)
                            var o4 = composer.rememberedValue()
                            if (z || o4 == Composer.Empty) {
                                o4 = { onItemClick(s); onSelect(false) }
                                composer.updateRememberedValue(o4)
                            }
                            val onClick = o4 as () -> Unit
                            composer.endReplaceGroup()
                            DropdownMenuItem(text = lambda, onClick = onClick,
                                    trailingIcon = rememberComposableLambda(1891405404, true,
                                            MenuLabels.removeButton(onTrailingAction, s)) as @Composable () -> Unit)
                        }
                        composer.endReplaceGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Case 9 is the main workspace screen. second is the NavController, third the
            // DashboardViewModel and fourth the HostsViewModel2. first holds the router usage
            // type, which may be null.
            9 -> {
                val values = p1 as PaddingValues
                val composer = currentComposer
                var intValue = 0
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
                    // The workspace shell lays out its own padding, so the scaffold padding is not
                    // passed on.
                    MainScreen(second as NavController, third as DashboardViewModel, fourth as HostsViewModel2,
                            first as RouterUsageType?)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Case 10 is the unit menu of a byte-size field, listing every DataUnit entry in
            // declaration order under its label.
            10 -> {
                val scope = p1 as ColumnScope
                val composer = currentComposer
                val intValue = 0
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1365804732, intValue, -1,
                                "com.galnemex.mikrotik.ui.usermanagerv7.ByteUnitField.<anonymous>.<anonymous>.<anonymous> (UserManagerV7Screen.kt:1228)")
                    }
                    val units = DataUnit.entries
                    val unitState = first as MutableState<Any?>
                    val onChange = second as (Any?) -> Unit
                    val textState = third as MutableState<*>
                    val expandedState = fourth as MutableState<Boolean>
                    for (unit in units as Iterable<DataUnit>) {
                        val lambda = rememberComposableLambda(-1163843865, true, MenuLabels.text(unit.label)) as @Composable () -> Unit
                        composer.startReplaceGroup(714923336)
                        // This lambda is keyed on the unit state, the unit, the callback and the
                        // text state. The expanded flag is captured but not part of the key.
                        val z = composer.changed(unitState) or composer.changed(unit) or composer.changed(onChange) or
                                composer.changed(textState)
                        var o4 = composer.rememberedValue()
                        if (z || o4 == Composer.Empty) {
                            // Order matters here: the new unit is written and the menu closed
                            // before onChange runs, so a callback that reads the unit state sees
                            // the new unit. onChange is given the current text, not the unit. With
                            // text "5" and a new unit picked, it receives "5" unchanged, and the
                            // unit reaches it only through the state written just before.
                            o4 = { unitState.value = unit; expandedState.value = false; onChange(textState.value) }
                            composer.updateRememberedValue(o4)
                        }
                        val onClick = o4 as () -> Unit
                        composer.endReplaceGroup()
                        DropdownMenuItem(text = lambda, onClick = onClick)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Case 11 is the group picker of the second user editor dialog. It uses the same slot
            // layout as case 7, but the draft is the other UserForm type and the chosen name goes
            // into its group field instead of profile.
            11 -> {
                val scope = p1 as ColumnScope
                val composer = currentComposer
                val intValue = 0
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(628118396, intValue, -1,
                                "com.galnemex.mikrotik.ui.usermanagerv7.UserEditorDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserManagerV7Screen.kt:977)")
                    }
                    val profiles = third as List<*>
                    val onChange = second as (Any?) -> Unit
                    val draft = fourth as app.ui.usermanager2.UserForm
                    val menuExpanded = first as MutableState<Boolean>
                    for (profile in profiles as Iterable<UserManagerProfile>) {
                        val lambda = rememberComposableLambda(1606686255, true, MenuLabels.text(profile.name)) as @Composable () -> Unit
                        composer.startReplaceGroup(-1981812056)
                        val z = composer.changed(onChange) or composer.changed(draft) or
                                composer.changedInstance(profile)
                        var o4 = composer.rememberedValue()
                        if (z || o4 == Composer.Empty) {
                            o4 = { onChange(draft.copy(group = profile.name)); menuExpanded.value = false }
                            composer.updateRememberedValue(o4)
                        }
                        val onClick = o4 as () -> Unit
                        composer.endReplaceGroup()
                        DropdownMenuItem(text = lambda, onClick = onClick)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Case 12 is the alerts screen's top bar: an overflow menu anchored in a Box, then two
            // debounced icon buttons showing the settings and refresh icons.
            12 -> {
                val scope = p1 as RowScope
                val composer = currentComposer
                val intValue = 0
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
                    Box {
                    composer.startReplaceGroup(-1510171795)
                    var o4 = composer.rememberedValue()
                    if (o4 == Composer.Empty) {
                        o4 = { menuExpanded.value = true }
                        composer.updateRememberedValue(o4)
                    }
                    val openMenu = o4 as () -> Unit
                    composer.endReplaceGroup()
                    IconButton(onClick = openMenu, content = MenuLabels.menuButtonContent)
                    val booleanValue = menuExpanded.value
                    composer.startReplaceGroup(-1510163762)
                    var o6 = composer.rememberedValue()
                    if (o6 == Composer.Empty) {
                        o6 = { menuExpanded.value = false }
                        composer.updateRememberedValue(o6)
                    }
                    val dismissMenu = o6 as () -> Unit
                    composer.endReplaceGroup()
                    DropdownMenu(expanded = booleanValue, onDismissRequest = dismissMenu,
                            content = rememberComposableLambda(-861448508, true,
                                    DropdownMenuContent(context, uiState, menuExpanded, 1)).asSlot<@Composable ColumnScope.() -> Unit>())
                    // The two action buttons after the box sit outside it and lay out as
                    // siblings in the row.
                    }
                    composer.startReplaceGroup(1447101815)
                    val changedInstance = composer.changedInstance(viewModel)
                    var o8 = composer.rememberedValue()
                    if (changedInstance || o8 == Composer.Empty) {
                        // The StateUpdater is rebuilt only when the AlertsViewModel instance
                        // changes. This button builds it with 1, and the refresh button below
                        // builds it with 2.
                        o8 = StateUpdater(viewModel, 1)
                        composer.updateRememberedValue(o8)
                    }
                    val firstAction = o8 as () -> Unit
                    composer.endReplaceGroup()
                    // The debounced wrapper is remembered once per composition slot and always
                    // calls the latest firstAction, which changes only when the view model changes.
                    IconButton(onClick = SharedUiComponents.rememberDebouncedClick(firstAction), content = MenuLabels.settingsButtonContent)
                    composer.startReplaceGroup(1447109131)
                    val changedInstance1 = composer.changedInstance(viewModel)
                    var o9 = composer.rememberedValue()
                    if (changedInstance1 || o9 == Composer.Empty) {
                        o9 = StateUpdater(viewModel, 2)
                        composer.updateRememberedValue(o9)
                    }
                    val secondAction = o9 as () -> Unit
                    composer.endReplaceGroup()
                    IconButton(onClick = SharedUiComponents.rememberDebouncedClick(secondAction), content = MenuLabels.refreshButtonContent)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Cases 13 to 16 are handled by the helpers below.
            13 -> renderAutomationTopBar(p1 as RowScope, currentComposer, 0)
            // Each helper receives the current composer and 0 as its change mask. All four return
            // Unit, and the returned Any? is discarded.
            14 -> renderBackupTopBar(p1 as RowScope, currentComposer, 0)
            15 -> renderBackupDropdownMenu(p1 as ColumnScope, currentComposer, 0)
            16 -> renderPdfTopBar(p1 as RowScope, currentComposer, 0)
            else -> {
                // Any caseIndex outside 0 to 16 reaches this branch, the device choice menu. third
                // is the device list, second the select callback, fourth maps a device string to
                // its label, and first is the expanded flag.
                val scope = p1 as ColumnScope
                val composer = currentComposer
                val intValue = 0
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-304570178, intValue, -1,
                                "com.galnemex.mikrotik.ui.customers.DeviceChoice.<anonymous>.<anonymous> (DeviceCustomerDialog.kt:255)")
                    }
                    // The devices are taken from third without null entries. The loop then walks
                    // them as strings.
                    val devices = (third as List<*>).filterNotNull()
                    val onSelect = second as (Any?) -> Unit
                    val labelFor = fourth as (String) -> String
                    val menuExpanded = first as MutableState<Boolean>
                    // After filtering, each entry must be a String; any other type fails with a
                    // ClassCastException when the loop reaches it. The label comes from labelFor,
                    // while the click passes the raw string on.
                    for (s in devices as Iterable<String>) {
                        val lambda = rememberComposableLambda(-360723906, true, MenuLabels.text(labelFor(s))) as @Composable () -> Unit
                        composer.startReplaceGroup(-1402923818)
                        // This lambda is keyed on the callback and the string. The labelFor
                        // function and the menu flag are captured but are not keys.
                        val z = composer.changed(onSelect) or composer.changed(s)
                        var o4 = composer.rememberedValue()
                        if (z || o4 == Composer.Empty) {
                            // Like the firewall items, and unlike cases 3, 7 and 11, the menu is
                            // closed before the callback, so onSelect runs with the flag already
                            // false.
                            o4 = { menuExpanded.value = false; onSelect(s) }
                            composer.updateRememberedValue(o4)
                        }
                        val onClick = o4 as () -> Unit
                        composer.endReplaceGroup()
                        DropdownMenuItem(text = lambda, onClick = onClick)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }

    /**
     * Case 13 is the automation center's top bar. The menu button and DropdownMenu go straight
     * into the row without the anchoring Box that cases 2, 12 and 14 use, and the menu content is
     * built with 2 as its last argument. A refresh button follows.
     */
    @Composable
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
                o4 = { menuExpanded.value = true }
                composer.updateRememberedValue(o4)
            }
            val openMenu = o4 as () -> Unit
            composer.endReplaceGroup()
            IconButton(onClick = openMenu, content = MenuLabels.menuButtonContent)
            val booleanValue = menuExpanded.value
            composer.startReplaceGroup(-1362505564)
            var o6 = composer.rememberedValue()
            if (o6 == Composer.Empty) {
                o6 = { menuExpanded.value = false }
                composer.updateRememberedValue(o6)
            }
            val dismissMenu = o6 as () -> Unit
            composer.endReplaceGroup()
            DropdownMenu(expanded = booleanValue, onDismissRequest = dismissMenu,
                    content = rememberComposableLambda(-1202802539, true,
                            DropdownMenuContent(third as Context, uiState, menuExpanded, 2)).asSlot<@Composable ColumnScope.() -> Unit>())
            val viewModel = second as AutomationViewModel
            composer.startReplaceGroup(-1362487333)
            val changedInstance = composer.changedInstance(viewModel)
            var o8 = composer.rememberedValue()
            if (changedInstance || o8 == Composer.Empty) {
                // The reference is written to the slot before it is assigned to o8, which has the
                // same effect as in the other branches: it is rebuilt only when the
                // AutomationViewModel instance changes.
                val refreshReference = viewModel::refresh
                composer.updateRememberedValue(refreshReference)
                o8 = refreshReference
            }
            val refresh = o8 as KFunction<*>
            composer.endReplaceGroup()
            // The refresh button is disabled while the screen state reports isLoading. Reading
            // uiState.value here makes this body recompose when that flag flips.
            IconButton(onClick = refresh as () -> Unit, enabled = !(uiState.value as AutomationUiState).isLoading, content = MenuLabels.refreshButtonContent)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }

    /**
     * Case 14 is the backup screen's top bar. A Box holds the menu button and a DropdownMenu whose
     * content is built with 3 as its last argument, and a debounced refresh button follows outside
     * the Box.
     */
    @Composable
    private fun renderBackupTopBar(scope: RowScope, composer: Composer, intValue: Int): Any? {
        val viewModel = second as AutoBackupViewModel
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
            Box {
            composer.startReplaceGroup(-286547891)
            var o4 = composer.rememberedValue()
            if (o4 == Composer.Empty) {
                o4 = { menuExpanded.value = true }
                composer.updateRememberedValue(o4)
            }
            val openMenu = o4 as () -> Unit
            composer.endReplaceGroup()
            IconButton(onClick = openMenu, content = MenuLabels.menuButtonContent)
            val booleanValue = menuExpanded.value
            composer.startReplaceGroup(-286539858)
            var o6 = composer.rememberedValue()
            if (o6 == Composer.Empty) {
                o6 = { menuExpanded.value = false }
                composer.updateRememberedValue(o6)
            }
            val dismissMenu = o6 as () -> Unit
            composer.endReplaceGroup()
            DropdownMenu(expanded = booleanValue, onDismissRequest = dismissMenu,
                    content = rememberComposableLambda(-773291890, true,
                            DropdownMenuContent(context, uiState, menuExpanded, 3)).asSlot<@Composable ColumnScope.() -> Unit>())
            }
            composer.startReplaceGroup(-1375633397)
            val changedInstance = composer.changedInstance(viewModel)
            var o8 = composer.rememberedValue()
            if (changedInstance || o8 == Composer.Empty) {
                // BackupAction is built with the view model and 6, and it is rebuilt only when the
                // AutoBackupViewModel instance changes. rememberDebouncedClick then wraps it for
                // the button.
                o8 = BackupAction(viewModel, 6)
                composer.updateRememberedValue(o8)
            }
            val onAction = o8 as () -> Unit
            composer.endReplaceGroup()
            IconButton(onClick = SharedUiComponents.rememberDebouncedClick(onAction), content = MenuLabels.refreshButtonContent)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }

    /**
     * This builds per-file menu items. The first item exists only for names that end with
     * ".backup".
     */
    @Composable
    private fun renderBackupDropdownMenu(scope: ColumnScope, composer: Composer, intValue: Int): Any? {
        // second is the BackupFile this menu belongs to, third the view model and first the menu's
        // expanded flag. fourth is the state that receives the file chosen for deletion.
        val viewModel = third as AutoBackupViewModel
        val menuExpanded = first as MutableState<Boolean>
        val file = second as BackupFile
        if ((intValue and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-480672872, intValue, -1,
                        "com.galnemex.mikrotik.ui.backup.BackupScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BackupScreen.kt:308)")
            }
            // As in case 2, the optional item has its own replace group. The delete item's
            // remembered lambda therefore keeps the same slot whether or not the restore item was
            // emitted.
            composer.startReplaceGroup(-895703933)
            // The suffix test is case-sensitive because ignoreCase is false. "daily.backup" gets
            // the restore item, while "daily.BACKUP" and "daily.rsc" get only the delete item.
            if (file.name.endsWith(".backup", false)) {
                val backupItemText = MenuLabels.restoreItemText
                composer.startReplaceGroup(-895692513)
                val z = composer.changed(menuExpanded) or composer.changedInstance(viewModel) or
                        composer.changedInstance(file)
                var o6 = composer.rememberedValue()
                if (z || o6 == Composer.Empty) {
                    // Restore closes the menu and then asks the view model to open its restore
                    // picker for this file's name.
                    o6 = { menuExpanded.value = false; viewModel.openRestorePicker(file.name) }
                    composer.updateRememberedValue(o6)
                }
                val onClick = o6 as () -> Unit
                composer.endReplaceGroup()
                DropdownMenuItem(text = backupItemText, onClick = onClick,
                        leadingIcon = MenuLabels.restoreItemIcon)
            }
            composer.endReplaceGroup()
            val fileItemText = MenuLabels.deleteItemText
            composer.startReplaceGroup(-895661915)
            val z = composer.changed(menuExpanded) or composer.changedInstance(file)
            val selectedFile = fourth as MutableState<BackupFile?>
            var o4 = composer.rememberedValue()
            if (z || o4 == Composer.Empty) {
                // Delete does not remove the file here. It closes the menu and stores the file in
                // the fourth slot's state, leaving the next step to whatever reads that state.
                o4 = { menuExpanded.value = false; selectedFile.value = file }
                composer.updateRememberedValue(o4)
            }
            val onClick = o4 as () -> Unit
            composer.endReplaceGroup()
            DropdownMenuItem(text = fileItemText, onClick = onClick,
                    leadingIcon = MenuLabels.deleteItemIcon)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }

    /**
     * This is the PDF viewer top bar with three file actions: share, print and open in another
     * app. All three are enabled only when the path is not blank.
     */
    @Composable
    private fun renderPdfTopBar(scope: RowScope, composer: Composer, intValue: Int): Any? {
        // fourth is the displayed file name, third the file path and second the Context used by
        // all three actions. first is a state that appears only in the share lambda's key.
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
            // Each action's lambda is rebuilt when the Context instance, the path or the name
            // changes. The share lambda also rebuilds when the first slot's state changes.
            val z = composer.changedInstance(context) or composer.changed(filePath) or composer.changed(fileName) or
                    composer.changed(state)
            var o4 = composer.rememberedValue()
            if (z || o4 == Composer.Empty) {
                o4 = { sharePdfUri(context, filePath, fileName) }
                composer.updateRememberedValue(o4)
            }
            val firstAction = o4 as () -> Unit
            composer.endReplaceGroup()
            IconButton(onClick = firstAction, enabled = !filePath.isBlank(),
                    content = MenuLabels.shareButtonContent)
            composer.startReplaceGroup(-343301158)
            val z1 = composer.changedInstance(context) or composer.changed(filePath) or composer.changed(fileName)
            var o6 = composer.rememberedValue()
            if (z1 || o6 == Composer.Empty) {
                o6 = { printPdf(context, filePath, fileName) }
                composer.updateRememberedValue(o6)
            }
            val secondAction = o6 as () -> Unit
            composer.endReplaceGroup()
            IconButton(onClick = secondAction, enabled = !filePath.isBlank(),
                    content = MenuLabels.printButtonContent)
            composer.startReplaceGroup(-343287039)
            val z2 = composer.changedInstance(context) or composer.changed(filePath) or composer.changed(fileName)
            var o8 = composer.rememberedValue()
            if (z2 || o8 == Composer.Empty) {
                // Opening in another app takes only the context and the path. The file name is
                // still part of this lambda's key, so a new name alone rebuilds it.
                o8 = { openInOtherApp(context, filePath) }
                composer.updateRememberedValue(o8)
            }
            val thirdAction = o8 as () -> Unit
            composer.endReplaceGroup()
            IconButton(onClick = thirdAction, enabled = !filePath.isBlank(),
                    content = MenuLabels.openButtonContent)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }
}

/**
 * Sort row above the file list: the item count, the sort mode menu and the direction toggle.
 */
@Composable
private fun SortHeader(
    sortState: UiState,
    sortModes: List<SortMode>,
    expanded: Boolean,
    onExpandedChange: (Any?) -> Unit,
    onSortModeSelected: (Any?) -> Unit,
    onToggleDirection: () -> Unit,
    count: Int
) {
    // The row spans the full width with 16 dp side padding and centers its three parts vertically:
    // the count, the sort button with its menu, then the direction icon.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(count.toString())
        Box {
            // The button only asks for the menu to open, through onExpandedChange(true). Whether
            // it opens depends on the caller feeding expanded back in; in case 0 that callback
            // writes the same MutableState that expanded was read from.
            TextButton(onClick = { onExpandedChange(true) }) {
                Icon(AppIcons.sortIcon(), null)
                Text(sortState.sortMode.name)
            }
            DropdownMenu(expanded = expanded, onDismissRequest = { onExpandedChange(false) }) {
                // Items follow the order of sortModes, which case 0 fills from SortMode.entries.
                // Each tap closes the menu before passing the mode on.
                sortModes.forEach { mode ->
                    DropdownMenuItem(
                        text = { Text(mode.name) },
                        onClick = {
                            onExpandedChange(false)
                            onSortModeSelected(mode)
                        }
                    )
                }
            }
        }
        // The direction icon gets the whole sort state and the toggle callback. Case 0 binds that
        // toggle to toggleSortDirection on the view model.
        SortDirectionIcon(sortState, onToggleDirection)
    }
}

/** Labels, icons and small composable slots of the menus that [ComposeMenuLambda] draws. */
private object MenuLabels {
    /**
     * Each value is created once, when the object is first used, so every case showing a given
     * label or icon passes the same lambda instance. Texts come from string resources looked up
     * during composition, so they follow the current locale.
     */
    val firewallFirstText: @Composable () -> Unit = { Text(stringResource(R.string.edit)) }
    val firewallFirstIcon: @Composable () -> Unit = { Icon(AppIcons.editIcon(), null) }
    val firewallSecondText: @Composable () -> Unit = { Text(stringResource(R.string.delete)) }
    val firewallSecondIcon: @Composable () -> Unit = { Icon(AppIcons.deleteIcon(), null) }
    val firewallThirdText: @Composable () -> Unit = { Text(stringResource(R.string.toggle)) }
    val firewallThirdIcon: @Composable () -> Unit = { Icon(AppIcons.toggledOnIcon(), null) }
    /**
     * The placeholder for empty menus in cases 3 and 8 is a literal dash, not a string resource,
     * so it is the same in every locale.
     */
    val emptyItemText: @Composable () -> Unit = { Text("-") }
    val restoreItemText: @Composable () -> Unit = { Text(stringResource(R.string.restore)) }
    val restoreItemIcon: @Composable () -> Unit = { Icon(AppIcons.historyIcon(), null) }
    val deleteItemText: @Composable () -> Unit = { Text(stringResource(R.string.delete)) }
    val deleteItemIcon: @Composable () -> Unit = { Icon(AppIcons.deleteIcon(), null) }
    /**
     * Only the menu, refresh and share icons carry a content description; every other icon here
     * passes null.
     */
    val menuButtonContent: @Composable () -> Unit = { Icon(AppIcons.moreIcon(), stringResource(R.string.action_more)) }
    val refreshButtonContent: @Composable () -> Unit = { Icon(AppIcons.refreshIcon(), stringResource(R.string.action_refresh)) }
    val settingsButtonContent: @Composable () -> Unit = { Icon(AppIcons.settingsIcon(), null) }
    val shareButtonContent: @Composable () -> Unit = { Icon(AppIcons.shareIcon(), stringResource(R.string.action_share)) }
    val printButtonContent: @Composable () -> Unit = { Icon(AppIcons.printIcon(), null) }
    val openButtonContent: @Composable () -> Unit = { Icon(AppIcons.openInNewIcon(), null) }

    /**
     * Returns a new lambda on every call. The cases wrap it in rememberComposableLambda, so the
     * remembered slot picks up the newest label on each composition.
     */
    fun text(value: String): @Composable () -> Unit = { Text(value) }

    /** Trailing button of a suggestion row: hands the row's value to [onRemove]. */
    fun removeButton(onRemove: (Any?) -> Unit, value: String): @Composable () -> Unit = {
        IconButton(onClick = { onRemove(value) }) { Icon(AppIcons.closeIcon(), null) }
    }
}
