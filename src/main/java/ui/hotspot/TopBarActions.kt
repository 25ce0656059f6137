package ui.hotspot

import app.compose.helpers.ComposableBridge

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import app.dashboard.ComposeContentLambda3
import app.icons.AppIcons
import app.network2.HotspotHost
import app.ui.logs.LogsViewModel
import app.ui.neighbors.NeighborsViewModel
import com.galnemex.mikrotik.R
import ui.accesspoints.ClipboardUtils

// Top bar parts that ScreenContent draws for the hosts, logs and neighbors screens and for the
// hotspot screen. The first commit does not hold these bodies; they do what each screen's own top
// bar does (HotspotHostsComponents, LogScaffoldContent's search and filter bars, NeighborsScreen,
// HotspotScreen and its menu in ComposeContentLambda3).

/** The actions of the hosts (0), logs (2) and neighbors (3) top bars; [kind] is ScreenContent's variant. */
class TopBarActions private constructor(
    private val kind: Int,
    private val viewModel: ViewModel,
    private val context: Context,
    private val firstState: MutableState<Boolean>?,
    private val secondState: MutableState<Boolean>?,
    private val thirdState: MutableState<Boolean>?,
    private val items: List<*>?,
) : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)

    /** Hosts: charts toggle, settings toggle and the menu (its state [menuState]) sharing [hosts] as CSV. */
    constructor(viewModel: HostsViewModel, chartsState: MutableState<Boolean>, settingsState: MutableState<Boolean>, context: Context, hosts: List<*>, menuState: MutableState<Boolean>) :
        this(0, viewModel, context, chartsState, settingsState, menuState, hosts)

    /** Logs: search bar toggle, filter bar toggle and the dialog of the display settings; the log state is not read here. */
    constructor(viewModel: LogsViewModel, context: Context, searchState: MutableState<Boolean>, filterState: MutableState<Boolean>, settingsDialogState: MutableState<Boolean>, logState: State<*>) :
        this(2, viewModel, context, searchState, filterState, settingsDialogState, null)

    /** Neighbors: share as CSV and refresh, as on the neighbors screen; the states and list are not read here. */
    constructor(viewModel: NeighborsViewModel, firstState: MutableState<Boolean>, secondState: MutableState<Boolean>, thirdState: MutableState<Boolean>, context: Context, neighbors: List<*>) :
        this(3, viewModel, context, firstState, secondState, thirdState, neighbors)

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(scope: RowScope) {
        when (kind) {
            0 -> {
                val menuState = thirdState!!
                IconButton(onClick = { firstState!!.value = !firstState.value }) { Icon(AppIcons.BarChart, null) }
                IconButton(onClick = { secondState!!.value = !secondState.value }) { Icon(AppIcons.Settings, null) }
                Box {
                    IconButton(onClick = { menuState.value = true }) { Icon(AppIcons.MoreVert, stringResource(R.string.tag_what_next)) }
                    DropdownMenu(menuState.value, { menuState.value = false }) {
                        DropdownMenuItem(
                            text = { Text("CSV") },
                            onClick = {
                                menuState.value = false
                                ClipboardUtils.shareText(context, "Hotspot hosts CSV", hostsToCsv(items as List<HotspotHost>))
                            },
                        )
                    }
                }
            }
            2 -> {
                IconButton(onClick = { firstState!!.value = !firstState.value }) { Icon(AppIcons.searchIcon(), null) }
                IconButton(onClick = { secondState!!.value = !secondState.value }) { Icon(AppIcons.filterIcon(), null) }
                IconButton(onClick = { thirdState!!.value = true }) { Icon(AppIcons.settingsIcon(), null) }
            }
            else -> {
                val neighbors = viewModel as NeighborsViewModel
                IconButton(onClick = { ClipboardUtils.shareText(context, "Neighbors CSV", neighbors.toCsv()) }) {
                    Icon(AppIcons.shareIcon(), stringResource(R.string.neighbors_share_csv))
                }
                IconButton(onClick = { neighbors.refresh() }) { Icon(AppIcons.refreshIcon(), stringResource(R.string.action_refresh)) }
            }
        }
    }
}

/**
 * The actions of the hotspot screen's top bar: search toggle ([searchState]), refresh, and the menu
 * ([menuState]) with the hotspot servers and the CSV export of the selected tab ([selectedTab]).
 * [kind] 0 is the only body of this group the first commit calls.
 */
class HotspotTopBarActions(
    private val viewModel: HotspotViewModel,
    private val searchState: MutableState<Boolean>,
    private val menuState: MutableState<Boolean>,
    private val navController: NavController,
    private val context: Context,
    private val uiState: State<*>,
    private val selectedTab: MutableIntState,
    private val kind: Int,
) : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: RowScope) {
        IconButton(onClick = { searchState.value = !searchState.value }) { Icon(AppIcons.searchIcon(), stringResource(R.string.hotspot_search)) }
        IconButton(onClick = { viewModel.refresh() }) { Icon(AppIcons.Refresh, stringResource(R.string.refresh)) }
        Box {
            IconButton(onClick = { menuState.value = true }) { Icon(AppIcons.MoreVert, null) }
            DropdownMenu(menuState.value, { menuState.value = false }) {
                ComposeContentLambda3(navController, context, uiState, selectedTab, menuState).invoke(this)
            }
        }
    }
}

/** The title of the hotspot hosts screen's top bar, as HotspotHostsComponents shows it. */
object HostsScreenTitle : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)
    @Composable
    override fun invoke() {
        Text(stringResource(R.string.hotspot_hosts_3))
    }
}

/** Holder of the hosts screen's top bar title, in the form the Java top bar reads. */
object HostsScreenComposables {
    @JvmField
    val hostsScreenTitle: ComposableLambda = composableLambdaInstance(-1521733048, false, HostsScreenTitle)
}
