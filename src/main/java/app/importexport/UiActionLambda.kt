/*
 * Packs many small UI callbacks into one function object whose behavior is picked by the opcode
 * given at construction. Two captured values and the call argument are cast to whatever types each
 * branch expects. The branches start backup imports and hotspot exports, fill lazy lists for the
 * support, session, user, alert and tool screens, and attach lifecycle observers and navigation
 * options. Others filter access-point devices, test topology ancestry and download a file over
 * FTPS. Every branch returns a value: Unit for side effects, a Boolean for predicates, or a handle
 * or dispose result for effects.
 */
package app.importexport

import app.compose.helpers.asSlot

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import ui.accesspoints.FilterCriteria
import ui.accesspoints.ApDiscoveryViewModel
import app.accesspoints.ApDialogState
import ui.accesspoints.DeviceListQuery
import ui.accesspoints.MappingLambda
import app.dashboard.DashboardViewModel
import app.ui.DisposableHandle
import app.network2.UserManagerSession
import app.network2.UserManagerUser
import ui.hotspot.HotspotComposables
import app.ui.usermanager.SessionListItem
import ui.hotspot.HostsViewModel2
import ui.hotspot.exportTo
import ui.hotspot.HotspotViewModel
import app.lifecycle.ScreenLifecycleObserver
import app.login.RouterLoginViewModel
import app.network2.HotspotServer
import app.network2.ToggleOption
import ui.alerts.lazyItemContent
import ui.alerts.AlertsTitleContent
import app.ui.common.SharedUiComponents
import ui.alerts.AlertItem
import ui.alerts.NavigationLambda
import app.icons.AppIcons
import ui.alerts.StateUpdater
import ui.alerts.AlertCardItem
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import ui.alerts.AlertsUiState
import ui.alerts.AlertsViewModel
import app.support.SupportThreadHeader
import app.support.SupportMessageRow
import app.support.SupportState
import app.support.SupportViewModel
import ui.networktools.NetworkToolState
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import app.topology2.FlatNode
import app.ui.logs.SwitchLambda
import ui.accesspoints.disableDeviceProbe
import ui.accesspoints.disableMonitoring
import ui.accesspoints.probeDevice
import ui.accesspoints.showDevice
import app.ui.usermanager.UserListItem
import app.ui.usermanager.UsersViewModel
import app.ui.usermanager2.UserManagerViewModel
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.AccessPointDevice
import com.galnemex.mikrotik.data.model.DeviceReachabilityStatus
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import org.apache.commons.net.ftp.FTPSClient

@OptIn(ExperimentalMaterial3Api::class)
class UiActionLambda(private val opcode: Int, private val capturedA: Any?, private val capturedB: Any?) : (Any?) -> Any {
    /**
     * p is the argument supplied at call time. Its type and meaning depend on the opcode, and
     * branches that never read it accept any value.
     */
    override fun invoke(p: Any?): Any {
        val a = capturedA
        val b = capturedB
        when (opcode) {
            // Opcode 0 starts a backup import from the picked document URI in the view model's
            // scope. The request is ignored when the URI is null or when the UI state already
            // reports an export or import in progress.
            0 -> {
                val vm = a as ImportExportViewModel
                val ctx = b as Context
                val uri = p as Uri?
                if (uri != null && !vm.uiState.value.isExporting && !vm.uiState.value.isImporting) {
                    vm.viewModelScope.launch {
                        vm.importBackup(ctx, uri)
                    }
                }
                return Unit
            }
            // Opcode 1 forwards a toggle change to the captured callback, passing the option's key
            // rather than the option itself.
            1 -> {
                val onCheckedChange = a as (Any?, Boolean) -> Any?
                val option = b as ToggleOption
                val isChecked = p as Boolean
                onCheckedChange(option.key, isChecked)
                return Unit
            }
            // Opcode 2 fills the support screen's list: a header item only when a thread is
            // loaded, then one row per message.
            2 -> {
                val state = a as State<SupportState>
                val viewModel = b as SupportViewModel
                val scope = p as LazyListScope
                if (state.value.thread != null) {
                    scope.item { SupportThreadHeader(viewModel, state) }
                }
                val logs = state.value.messages
                // Each message row is keyed by its id, which keeps item identity across updates
                // when messages are added or removed.
                scope.items(logs, key = { it.id }) { log -> SupportMessageRow(log, viewModel, state) }
                return Unit
            }
            // Opcode 3 fails both captured deferreds with the same error, so code awaiting either
            // one resumes with that exception. When no throwable is given, a CancellationException
            // with a fixed message is used instead.
            3 -> {
                val first = a as CompletableDeferred<*>
                val second = b as CompletableDeferred<*>
                var error = p as Throwable?
                if (error == null) {
                    error = CancellationException("Backup watchers ended before initialization")
                }
                first.completeExceptionally(error)
                second.completeExceptionally(error)
                return Unit
            }
            4 -> {
                val navController = a as NavController
                val viewModel = b as DashboardViewModel
                val routerId = p as String
                // Navigates before switching the router, so the dashboard is on screen when the
                // router changes.
                navController.navigate("dashboard")
                viewModel.switchRouter(routerId)
                return Unit
            }
            // Opcode 5 adds a ScreenLifecycleObserver for the login view model to the owner's
            // lifecycle. It returns a DisposableHandle built from that owner and observer.
            5 -> {
                val owner = a as LifecycleOwner
                val vm = b as RouterLoginViewModel
                val observer = ScreenLifecycleObserver(vm, 3)
                owner.lifecycle.addObserver(observer)
                return DisposableHandle(6, owner, observer)
            }
            // Opcode 6 copies the endpoint text to the clipboard only when a clipboard manager is
            // present. The copied toast is shown in either case.
            6 -> {
                val clipboard = a as ClipboardManager?
                val ctx = b as Context
                val endpoint = p as String
                if (clipboard != null) {
                    val clip = ClipData.newPlainText("mikrotik_endpoint", endpoint)
                    clipboard.setPrimaryClip(clip)
                }
                Toast.makeText(ctx, ctx.getString(R.string.copied_toast), 0).show()
                return Unit
            }
            // Opcode 7 configures one navigation call by overriding its enter and exit animations.
            7 -> {
                val dest = a as NavDestination
                val navController = b as NavController
                val builder = p as NavOptionsBuilder
                builder.anim {
                    enter = 0
                    exit = 0
                }
                // Only pop back to the start destination when the target graph does not already hold the current screen
                if (dest is NavGraph && dest.hierarchy.none { it == navController.currentDestination?.parent }) {
                    // saveState keeps the state of the popped entries so it can be restored later
                    // when that destination is navigated to again.
                    builder.popUpTo(navController.graph.findStartDestination().id) {
                        saveState = true
                    }
                }
                return Unit
            }
            // Opcode 8 scrolls the list to the given index. The launch is needed because
            // animateScrollToItem suspends, while this callback does not.
            8 -> {
                val sc = a as CoroutineScope
                val listState = b as LazyListState
                val index = p as Int
                sc.launch { listState.animateScrollToItem(index) }
                return Unit
            }
            // Opcode 9 adds one SessionListItem per session, keyed by what SwitchLambda(17)
            // returns for it. Lazy list keys must be unique, so two sessions mapping to the same
            // key would make the list throw.
            9 -> {
                val profiles = a as List<UserManagerSession>
                val viewModel = b as UsersViewModel
                val scope = p as LazyListScope
                scope.items(profiles, key = { SwitchLambda(17)(it) as Any }) { profile -> SessionListItem(profile, viewModel) }
                // The footer is appended after all session rows.
                scope.item(content = HotspotComposables.listFooter.asSlot<@Composable LazyItemScope.() -> Unit>())
                return Unit
            }
            // Opcode 10 exports hotspot data to the chosen URI in the view model's scope, so the
            // work is not tied to the composition. A null URI does nothing.
            10 -> {
                val viewModel = a as HotspotViewModel
                val ctx = b as Context
                val uri = p as Uri?
                if (uri != null) {
                    viewModel.viewModelScope.launch {
                        viewModel.exportTo(uri, ctx)
                    }
                }
                return Unit
            }
            // Opcode 11 requests the opposite of the server's current disabled flag for that one
            // server. Servers without an id are skipped.
            11 -> {
                val viewModel = a as HostsViewModel2
                val server = b as HotspotServer
                val serverId = server.id
                if (serverId != null) {
                    viewModel.viewModelScope.launch {
                        viewModel.setDisabled(setOf(serverId), !server.disabled)
                    }
                }
                return Unit
            }
            12 -> {
                val viewModel = a as UsersViewModel
                val serverId = b as String
                // Clears the pending mark for this user, for example once its toggle request has
                // finished.
                viewModel.pendingToggles.remove(serverId)
                return Unit
            }
            // Opcode 13 ignores p and hands the state and the second captured value to a
            // DisposableHandle.
            13 -> {
                val state = a as State<*>
                return DisposableHandle(8, state, b)
            }
            // Opcode 14 attaches the NavController to the given lifecycle owner. It returns an
            // onDispose result with an empty block, so nothing is undone when the effect leaves
            // composition.
            14 -> {
                val navController = a as NavController
                val owner = b as LifecycleOwner
                navController.setLifecycleOwner(owner)
                return (p as DisposableEffectScope).onDispose { }
            }
            // Opcode 15 works like opcode 5 but observes the access-point discovery view model,
            // returning its own DisposableHandle.
            15 -> {
                val owner = a as LifecycleOwner
                val viewModel = b as ApDiscoveryViewModel
                val observer = ScreenLifecycleObserver(viewModel, 4)
                owner.lifecycle.addObserver(observer)
                return DisposableHandle(9, owner, observer)
            }
            // Opcode 16 opens device details. When the tapped address equals the dialog router's
            // IP, a copy of the dialog's device made with that address is shown. Any other
            // address, including every address when the router is null, shows a new
            // AccessPointDevice built from the address alone.
            16 -> {
                val dialog = a as ApDialogState
                val viewModel = b as ApDiscoveryViewModel
                val address = p as String
                viewModel.showDevice(
                    if (address == dialog.router?.ipAddress) dialog.device.copy(address)
                    else AccessPointDevice(address)
                )
                return Unit
            }
            // Opcode 17 passes the captured filter criteria to the selection callback, ignoring
            // the call argument.
            17 -> {
                val onSelect = a as (FilterCriteria) -> Any?
                val action = b as FilterCriteria
                onSelect(action)
                return Unit
            }
            // Opcode 18 handles the monitoring switch. Turning it on only reveals a confirmation,
            // while turning it off disables monitoring at once.
            18 -> {
                val viewModel = a as ApDiscoveryViewModel
                val confirmVisible = b as MutableState<Boolean>
                val enabled = p as Boolean
                if (enabled) {
                    confirmVisible.value = true
                } else {
                    viewModel.disableMonitoring()
                }
                return Unit
            }
            // Opcode 19 keeps the visibility flag in step with the sheet. It clears the flag once
            // the sheet reports it is not visible and never sets it to true.
            19 -> {
                val sheetState = a as SheetState
                val sheetVisible = b as MutableState<Boolean>
                if (!sheetState.isVisible) {
                    sheetVisible.value = false
                }
                return Unit
            }
            // Opcode 20 toggles probing of one device. Enabling does nothing while a probe is
            // already running or when the current router key is empty, since the empty key becomes
            // null. Otherwise the session generation and a new probe sequence are read now and
            // passed to probeDevice with the device and its merge key.
            20 -> {
                val viewModel = a as ApDiscoveryViewModel
                val device = b as AccessPointDevice
                val enabled = p as Boolean
                if (enabled) {
                    if (!viewModel.uiStateFlow.value.isProbing) {
                        val routerId = viewModel.currentRouterKey().ifEmpty { null }
                        if (routerId != null) {
                            val generation = viewModel.sessionEpoch.counter.get()
                            val sequence = viewModel.probeEpoch.next()
                            val mergeKey = device.mergeKey
                            // The previous probe job is cancelled before the new one is stored, so
                            // probeJob always refers to the most recently launched probe.
                            viewModel.probeJob?.cancel(null)
                            viewModel.probeJob = viewModel.viewModelScope.launch {
                                viewModel.probeDevice(routerId, generation, device, sequence, mergeKey)
                            }
                        }
                    }
                } else {
                    viewModel.disableDeviceProbe(device)
                }
                return Unit
            }
            // Opcode 21 is the reachability filter predicate for the device list.
            21 -> {
                val query = a as String
                val filter = b as DeviceListQuery
                val device = p as AccessPointDevice
                // A non-blank search query bypasses the reachability filter
                if (!query.isBlank()) {
                    return true
                }

                // The status filter's ordinal picks the rule: 0 keeps every device, and 1, 2 and 3
                // keep only ONLINE, OFFLINE or UNKNOWN devices. For example, with ordinal 2 an
                // ONLINE device returns false. Any other ordinal throws.
                return when (filter.statusFilter.ordinal) {
                    0 -> true
                    1 -> device.reachabilityStatus == DeviceReachabilityStatus.ONLINE
                    2 -> device.reachabilityStatus == DeviceReachabilityStatus.OFFLINE
                    3 -> device.reachabilityStatus == DeviceReachabilityStatus.UNKNOWN
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Opcode 22 is the text search predicate, and a blank query lets every device through.
            // Otherwise the device passes when its nickname, any listed field, or any IP alias,
            // MAC alias or discovery method contains the query, ignoring case. For example, query
            // "ab" matches a MAC address "AB:12:…".
            22 -> {
                val nicknames = a as Map<*, *>
                val query = b as String
                val device = p as AccessPointDevice
                // A device without a nickname contributes an empty string, which never contains a
                // non-blank query.
                val nickname = (nicknames[device.mergeKey] as String?) ?: ""
                if (!query.isBlank()) {
                    val tokens = buildList<String> {
                        add(nickname)
                        add(device.displayName)
                        add(device.ipAddress)
                        add(device.macAddress)
                        add(device.hostname)
                        add(device.identity)
                        add(device.vendor)
                        add(device.effectiveType)
                        add(device.comment)
                        add(device.interfaceName)
                        add(device.wirelessMode)
                        add(device.connectedViaName)
                        add(device.connectedViaIp)
                        add(device.deviceIdentity.id)
                        add(device.networkRole.name)
                        addAll(device.deviceIdentity.ipAliases)
                        addAll(device.deviceIdentity.macAliases)
                        addAll(device.discoveryMethods)
                    }
                    // The query is not trimmed, so leading or trailing spaces must also appear in
                    // the matched text.
                    return tokens.any { it.contains(query, ignoreCase = true) }
                }
                return true
            }
            // Opcode 23 mirrors opcode 9 for users: rows keyed by MappingLambda(20), then the same
            // footer.
            23 -> {
                val users = a as List<UserManagerUser>
                val viewModel = b as UsersViewModel
                val scope = p as LazyListScope
                scope.items(users, key = { MappingLambda(20)(it) as Any }) { user -> UserListItem(user, viewModel) }
                scope.item(content = HotspotComposables.listFooter.asSlot<@Composable LazyItemScope.() -> Unit>())
                return Unit
            }
            // Opcode 24 drops the key from the view model's pending status ids.
            24 -> {
                val viewModel = a as UserManagerViewModel
                val key = b as String
                viewModel.pendingStatusIds.remove(key)
                return Unit
            }
            // Opcode 25 builds the alerts list in a fixed order. That order is progress bar, error
            // with retry, health item, titled interface rows, alert card, titled alert rows, then
            // the empty placeholder. Each item is added on its own condition, so the progress bar
            // and the error can appear together.
            25 -> {
                val state = a as State<AlertsUiState>
                val viewModel = b as AlertsViewModel
                val scope = p as LazyListScope
                if (state.value.isLoading) {
                    scope.item { LinearProgressIndicator(Modifier.fillMaxWidth()) }
                }
                val error = state.value.error
                if (error != null) {
                    scope.item { SharedUiComponents.errorWithRetry(SharedUiComponents.friendlyError(error), StateUpdater(viewModel, 3)) }
                }
                val health = state.value.health
                if (health != null) {
                    scope.item { AlertItem(health).invoke(this) }
                }
                if (state.value.interfaces.isNotEmpty()) {
                    scope.item { Text(stringResource(R.string.dashboard_80), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium) }
                    val drafts = state.value.interfaces
                    // Interface rows are keyed by what NavigationLambda(11) returns for each
                    // entry. The alert rows below have no key and are tracked by position.
                    scope.items(drafts.size, key = { NavigationLambda(11)(drafts[it]) as Any }, itemContent = lazyItemContent(drafts, 0))
                }
                scope.item { AlertCardItem(state, viewModel) }
                if (state.value.alerts.isNotEmpty()) {
                    scope.item { AlertsTitleContent() }
                    val records = state.value.alerts
                    scope.items(records.size, itemContent = lazyItemContent(records, 1))
                }
                // The empty placeholder shows only when there are no alerts and no loading or
                // error item already explains the empty list.
                if (state.value.alerts.isEmpty() && !state.value.isLoading && state.value.error == null) {
                    scope.item { SharedUiComponents.emptyStateCard(AppIcons.emptyStateIcon(), stringResource(R.string.alerts_2)) }
                }
                return Unit
            }
            // Opcode 26 shows each tool output line in a monospace font at the state's font size.
            // Lines carry no key, so they are tracked by position.
            26 -> {
                val toolState = a as NetworkToolState
                val format = b as SimpleDateFormat
                val scope = p as LazyListScope
                val results = toolState.lines
                scope.items(results) { entry -> Text(entry, fontFamily = FontFamily.Monospace, fontSize = toolState.fontSize.sp) }
                return Unit
            }
            // Opcode 27 reports whether tag is an ancestor key of the node. It collects keys up
            // the parentKey chain until a parent is missing from the map or repeats. For example,
            // with C's parent B and B's parent A, node C collects B and A, so tag "A" returns true
            // and "C" returns false.
            27 -> {
                val nodesById = a as LinkedHashMap<String, FlatNode>
                val tag = b as String
                val node = p as FlatNode
                // Walk up the parent chain; the set also stops the walk on cycles
                val ancestorTags = LinkedHashSet<String>()
                var current: String? = node.parentKey
                while (current != null && ancestorTags.add(current)) {
                    current = nodesById[current]?.parentKey
                }
                return ancestorTags.contains(tag)
            }
            // Opcode 28 sends a list snapshot of the map's current values. trySend does not
            // suspend and its result is dropped, so a full or closed channel loses that snapshot.
            28 -> {
                val producer = a as ProducerScope<List<*>>
                val entries = b as ConcurrentHashMap<*, *>
                producer.trySend(entries.values.toList())
                return Unit
            }
            else -> {
                // Any other opcode downloads remotePath through the FTPS client into the given
                // stream in binary mode. A false result from retrieveFile becomes an
                // IllegalStateException carrying the trimmed server reply, or an empty string when
                // there is none.
                val remotePath = a as String
                val fos = b as FileOutputStream
                val ftps = p as FTPSClient
                ftps.setFileType(2) // FTP.BINARY_FILE_TYPE = 2
                val ok = ftps.retrieveFile(remotePath, fos)
                if (!ok) {
                    val reply = ftps.replyString?.trim() ?: ""
                    throw IllegalStateException("فشل تحميل الملف: $reply")
                }
                return Unit
            }
        }
    }
}
