/*
 * Implements many small UI and data callbacks as one function object, and the integer kind fixed
 * at construction picks which behaviour runs. Each call reads up to three captured values and
 * casts them, together with the single argument, to the types that kind expects. The chosen branch
 * then fills a lazy list, reacts to a permission or lifecycle event, updates Compose state,
 * filters a device or builds a string. Most branches return Unit. A few return a Boolean, a map, a
 * string or a disposable result that the caller must keep. The captured references and the kind
 * are vals, so one instance repeats the same branch on every call.
 */
package app.dashboard

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.LifecycleOwner
import ui.accesspoints.ApDiscoveryViewModel
import ui.accesspoints.mergeAccessPoint
import app.backup.ui.AutoBackupViewModel
import app.backup.ui.BackupContentItem
import app.backup.ui.BackupUiState
import app.network2.BackupFile
import app.garlerex.DashboardSlotLambda
import app.garlerex.GarleRexViewModel
import app.garlerex.ItemCountLambda
import app.garlerex.RouterItemContent
import app.garlerex.RouterStatus
import app.garlerex.ScreenLambda
import app.garlerex.UiState
import app.network2.ConsoleLine
import ui.networktools.NetworkToolState
import ui.registration.Country
import ui.registration.LazyItemContent
import app.devices.MifiQuotaCard
import app.topology2.FlatNode
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import app.ui.common.NotificationQueue
import app.ui.common.ToastType
import app.ui.logs.LogUiState
import app.firmware.detectFirmware
import app.network2.HotspotServer
import ui.hotspot.HostsViewModel2
import ui.hotspot.UiState3
import app.importing.ImportHandler
import app.importing.importFile
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.logs.SwitchLambda
import app.ui.usermanager.UsersViewModel
import app.network2.LogEntry
import app.network2.UmProfileBindingDraft
import app.model.ProviderPresentation
import app.network2.UserManagerLimitation
import app.network2.Script
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.compose.DialogNavigator
import app.requests.TaskRequest
import app.routers.RouterFormState
import app.routers.applyRouterFieldChange
import ui.automation.AutomationViewModel
import app.settings2.DevicePrefsStore
import app.support.SupportMessage
import app.support.SupportViewModel
import app.tasks.TaskMonitor
import app.topology.canLinkDevice
import app.updates.TaskProgress
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.AccessPointDevice
import com.galnemex.mikrotik.data.model.DeviceReachabilityStatus
import com.galnemex.mikrotik.data.model.NetworkDeviceRole
import com.galnemex.mikrotik.data.model.RouterOsCapabilities
import com.galnemex.mikrotik.ui.accesspoints.WebViewBrowserActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import java.net.Socket
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/** One callback implementation whose behaviour is selected by [kind]. */
class DispatchingLambda(
    @JvmField val captured0: Any?,
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    /**
     * Builds kind 11 with the context in captured0. Kind 11 then reads captured1 as the pending
     * URI state and captured2 as the state that receives an accepted URI.
     */
    constructor(context: Context, captured1: MutableState<*>, captured2: MutableState<*>) :
        this(captured0 = context, captured1 = captured1, captured2 = captured2, kind = 11)

    /**
     * The argument order differs from the primary constructor. The third parameter, a
     * MutableState, goes into captured1 and the second parameter goes into captured2.
     */
    constructor(captured0: Any?, captured2: Any?, state: MutableState<*>, kind: Int) :
        this(captured0 = captured0, captured1 = state, captured2 = captured2, kind = kind)

    /**
     * Each branch assumes the captured values match its kind. A wrong pairing fails with
     * ClassCastException at the first cast, not at construction. Any kind outside 0 to 28,
     * negative ones included, falls through to the size callback at the end.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> {
            val items = this.captured0 as List<ConsoleLine>
            val choice = this.captured1 as SimpleDateFormat
            val confirmTargetIpText = this.captured2 as NetworkToolState
            val scope = p as LazyListScope
            // Passes a null key, so rows are keyed by position. Each console line row also gets
            // the date format and the network tool state.
            scope.items(items.size, null, ListItemAccessor(0, items, false)) { index ->
                with(LazyItemContent(items, choice, confirmTargetIpText, 5)) { invoke(index) }
            }
            Unit
        }
        1 -> {
            val viewModel = this.captured0 as DashboardViewModel
            val feedbackMessage = this.captured1 as NotificationQueue
            val context = this.captured2 as Context
            val it = p as String
            // The argument is the identifier of the session to disconnect. The localized success
            // notice is posted as soon as this call returns.
            viewModel.disconnectHotspotClient(it)
            feedbackMessage.post(context.getString(R.string.hotspot_session_disconnected), ToastType.SUCCESS)
            Unit
        }
        2 -> {
            val routerOsCapabilities = this.captured0 as RouterOsCapabilities
            val navController = this.captured1 as NavController
            val uiState = this.captured2 as State<DashboardUiState>
            val it = p as String
            // Navigation is skipped while the upgrade dialog is showing. It is also skipped when
            // resolveRoute returns null for the route under the current capabilities.
            if (!uiState.value.showUpgradeDialog) {
                resolveRoute(it, routerOsCapabilities)?.let { dest -> navController.navigate(dest) }
            }
            Unit
        }
        3 -> {
            val items = this.captured0 as List<*>
            val locale = this.captured1 as Locale
            val onDeviceClick = this.captured2 as (Country) -> Unit
            val scope = p as LazyListScope
            // Each key joins the country name and its index, for example "France_3". Two entries
            // with the same name still get distinct keys, which lazy lists require.
            scope.items(items.size, IndexedInvoker({ index: Int, country: Any? -> "${(country as Country).name}_$index" }, items, 1) as (Int) -> Any, ListItemAccessor(2, items, false)) { index ->
                with(LazyItemContent(items, locale, onDeviceClick, 0)) { invoke(index) }
            }
            Unit
        }
        4 -> {
            val touchedStations = this.captured0 as SnapshotStateList<Int>
            val dragPosition = this.captured1 as MutableState<Offset?>
            val ringPathPoints = this.captured2 as MutableState<List<Offset>>
            val pt = p as Offset
            // The touched set is cleared on every call, so it only holds stations near the latest
            // drag point.
            touchedStations.clear()
            dragPosition.value = pt
            // A station is touched when it lies closer than 40 units to the point. A station at
            // (30, 40) and a point at (10, 10) are about 36.1 apart, so that station is added. The
            // membership check stops an index from being added twice.
            ringPathPoints.value.forEachIndexed { index, pos ->
                if ((pos - pt).getDistance() < 40f && index !in touchedStations) touchedStations.add(index)
            }
            Unit
        }
        5 -> {
            val lifecycleOwner = this.captured0 as LifecycleOwner
            val context = this.captured2 as Context
            val powerSaverState = this.captured1 as MutableState<Boolean>
            // The observer registered here is the same instance the returned result removes. The
            // registration therefore lasts exactly as long as the surrounding effect.
            val observer = PowerSaverStateObserver(2, context, powerSaverState)
            lifecycleOwner.lifecycle.addObserver(observer)
            object : DisposableEffectResult { override fun dispose() { lifecycleOwner.lifecycle.removeObserver(observer) } }
        }
        6 -> {
            val uiState = this.captured0 as State<UiState3>
            val proxyServerText = this.captured1 as MutableState<HotspotServer?>
            val viewModel = this.captured2 as HostsViewModel2
            val scope = p as LazyListScope
            val servers = uiState.value.servers
            // Each server is keyed by its id, or by its name when the id is null.
            scope.items(servers.size, IndexedInvoker({ server: Any? -> (server as HotspotServer).id ?: server.name }, servers, 16) as (Int) -> Any, ListItemAccessor(16, servers, false)) { index ->
                ui.hotspot.LazyItemContent(servers, viewModel, proxyServerText, uiState, 0).invoke(this, index)
            }
            Unit
        }
        7 -> {
            val lifecycleOwner = this.captured0 as LifecycleOwner
            val effectScope = this.captured1 as LifecycleResumePauseEffectScope
            val effects = this.captured2 as (Any?) -> Any?
            // Shared between the observer and the dispose action.
            val effectResult = Ref.ObjectRef<Any?>()
            // ON_RESUME stores whatever the effects return. ON_PAUSE runs the pause-or-dispose
            // action of the stored result, and does nothing while no resume has happened yet. All
            // other events are ignored.
            val observer = LifecycleEventObserver { _, event -> when (event) { Lifecycle.Event.ON_RESUME -> effectResult.element = effects(effectScope); Lifecycle.Event.ON_PAUSE -> (effectResult.element as LifecyclePauseOrDisposeEffectResult?)?.runPauseOrOnDisposeEffect(); else -> {} } }
            lifecycleOwner.lifecycle.addObserver(observer)
            // The disposer receives the owner, the observer and the shared holder, so cleanup
            // works on the same objects the observer uses.
            DashboardEffectDisposer(lifecycleOwner, observer, effectResult, 1)
        }
        8 -> {
            val onFileSelected = this.captured0 as (Uri) -> Any?
            val cameraReadinessUri = this.captured1 as MutableState<String?>
            val context = this.captured2 as Context
            val granted = p as Boolean
            // The pending URI is cleared before the read check. A second answer for the same
            // request then finds null and does nothing.
            val pendingUriValue = cameraReadinessUri.value
            val uri = pendingUriValue?.let { Uri.parse(it) }
            cameraReadinessUri.value = null
            val readable = uri?.let { selectedUri ->
                runCatching {
                    // Readable means at least one byte could be read. A null stream, an empty file
                    // and any thrown exception all count as not readable.
                    context.contentResolver.openInputStream(selectedUri)?.use { it.read() != -1 } ?: false
                }.getOrDefault(false)
            } ?: false
            // The file is passed on when permission was granted or when it could be read anyway.
            // Nothing happens when no URI was pending.
            if (uri != null && (granted || readable)) {
                onFileSelected.invoke(uri)
            }
            Unit
        }
        9 -> {
            val coroutineScope = this.captured0 as CoroutineScope
            val context = this.captured1 as Context
            val onImported = this.captured2 as ImportHandler
            val uri = p as Uri
            // The import is launched in the given scope, and this call returns at once without
            // waiting for it.
            coroutineScope.launch { importFile(context, uri, onImported) }
            Unit
        }
        10 -> {
            val entries = this.captured0 as List<*>
            val providerPresentation = this.captured1 as ProviderPresentation
            val onSmsClick = this.captured2 as (Any?) -> Any?
            val scope = p as LazyListScope
            // Renders one quota card per entry, and each card receives its index and the SMS click
            // handler.
            scope.items(entries.size, IndexedInvoker(HostKeySelectors(18), entries, 20) as (Int) -> Any, ListItemAccessor(20, entries, false)) { index ->
                MifiQuotaCard(entries, index, providerPresentation, onSmsClick)
            }
            Unit
        }
        // Follows the same flow as kind 8, with two differences. The accepted URI string is stored
        // in state instead of being handed to a callback. A file counts as readable when its
        // descriptor reports a size above zero.
        11 -> {
            val pendingUri = this.captured1 as MutableState<String?>
            val context = this.captured0 as Context
            val onFileSelected = this.captured2 as MutableState<String?>
            val granted = p as Boolean
            val pendingUriValue = pendingUri.value
            pendingUri.value = null
            val readable = pendingUriValue?.let { selectedUri ->
                runCatching {
                    // A null descriptor or a thrown exception gives false. A size of 0 also fails,
                    // as does an unknown size, which the platform reports as -1.
                    context.contentResolver.openFileDescriptor(Uri.parse(selectedUri), "r")?.use { it.statSize > 0L }
                        ?: false
                }.getOrDefault(false)
            } ?: false
            if (pendingUriValue != null && (granted || readable)) {
                onFileSelected.value = pendingUriValue
            }
            Unit
        }
        // Returns whether a discovered device can be offered for linking. The device must first
        // pass canLinkDevice. A station in mode "AP-Bridge" is lowercased to "ap-bridge" and
        // passes the mode test. After that, the device needs a known role, link probe support,
        // custom credentials, OpenWrt firmware or a known vendor type. Devices whose IP or merge
        // key is already confirmed are rejected, and so are devices marked OFFLINE.
        12 -> {
            val existingDevices = this.captured0 as Collection<AccessPointDevice>
            val confirmedIps = this.captured1 as LinkedHashSet<String>
            val confirmedMergeKeys = this.captured2 as Set<String>
            val candidate = p as AccessPointDevice
            when {
                !canLinkDevice(candidate, existingDevices) -> false
                // Stations only count when they run in an access point mode.
                candidate.networkRole == NetworkDeviceRole.STATION &&
                    candidate.wirelessMode.lowercase(Locale.ROOT).let { mode ->
                        !mode.startsWith("ap") && !mode.startsWith("master")
                    } -> false
                else -> (
                    candidate.networkRole != NetworkDeviceRole.UNKNOWN ||
                        candidate.supportsLinkProbe ||
                        candidate.hasCustomCredentials ||
                        detectFirmware(candidate) == "OpenWrt" ||
                        candidate.effectiveType.startsWith("mikrotik", ignoreCase = true) ||
                        candidate.effectiveType.startsWith("tenda", ignoreCase = true) ||
                        candidate.effectiveType.startsWith("tp-link", ignoreCase = true) ||
                        candidate.effectiveType.startsWith("tplink", ignoreCase = true)
                    ) &&
                    candidate.ipAddress !in confirmedIps &&
                    candidate.mergeKey !in confirmedMergeKeys &&
                    candidate.reachabilityStatus != DeviceReachabilityStatus.OFFLINE
            }
        }
        13 -> {
            val devices = this.captured0 as List<*>
            val viewModel = this.captured1 as SupportViewModel
            val onDeviceClick = this.captured2 as State<String?>
            val scope = p as LazyListScope
            // Each support message row is keyed by its message id.
            scope.items(devices.size, IndexedInvoker({ message: Any? -> (message as SupportMessage).id }, devices, 22) as (Int) -> Any, ListItemAccessor(22, devices, false)) { index ->
                with(LazyItemContent(devices, viewModel, onDeviceClick, 2)) { invoke(index) }
            }
            Unit
        }
        14 -> {
            val wm = this.captured0 as TaskMonitor
            val request = this.captured1 as TaskRequest
            val state = this.captured2 as (Any?) -> Any?
            val workInfo = p as TaskProgress
            // Progress is forwarded only while the tracker still tracks this request, so updates
            // that arrive after tracking stops are dropped.
            if (wm.tracker.isTracking(request)) {
                state.invoke(workInfo)
            }
            Unit
        }
        15 -> {
            val pendingAdditionalSettings = this.captured0 as DevicePrefsStore
            val newCustomKey = this.captured1 as String
            val newCustomValue = this.captured2 as String
            // Works on a mutable copy, so the input map is never changed and the new map is the
            // result.
            val map = (p as Map<String, String>).toMutableMap()
            val key = newCustomKey.trim()
            // Key and value are both trimmed. A blank key returns an unchanged copy. A blank value
            // removes the key: " ssid " with value " " deletes "ssid".
            if (key.isNotEmpty()) {
                val value = newCustomValue.trim()
                if (value.isEmpty()) map.remove(key) else map[key] = value
            }
            map
        }
        16 -> {
            val entries = this.captured0 as List<*>
            val context = this.captured1 as Context
            val isConnected = this.captured2 as State<LogUiState>
            val scope = p as LazyListScope
            // Each key combines the log entry id and its index, so repeated ids stay distinct.
            scope.items(entries.size, IndexedInvoker({ index: Int, entry: Any? -> "${(entry as LogEntry).id}_$index" }, entries, 1) as (Int) -> Any, ListItemAccessor(28, entries, false)) { index ->
                with(LazyItemContent(entries, context, isConnected, 3)) { invoke(index) }
            }
            // A fixed 80 dp spacer item always follows the log rows.
            scope.item(content = { Spacer(Modifier.height(80.dp)) })
            Unit
        }
        17 -> {
            val items = this.captured0 as List<UserManagerLimitation>
            val onValueChange = this.captured1 as (Any?) -> Any?
            val pendingNote = this.captured2 as UmProfileBindingDraft
            val value = p as String
            // Applies only when exactly one limitation has this id; no match or several matches
            // leave the binding unchanged.
            val sameRevisionNote = items.singleOrNull { it.id == value }
            if (sameRevisionNote != null) {
                // The draft copy carries both the chosen id and the matched name. It is handed to
                // onValueChange, and the captured draft itself is not changed.
                onValueChange(pendingNote.copy(limitationId = value, limitationName = sameRevisionNote.name))
            }
            Unit
        }
        18 -> {
            val router = this.captured0 as String
            val onValueChange = this.captured1 as (Any?) -> Any?
            val entry = this.captured2 as RouterFormState
            val password = p as String
            // Hands the typed value, the captured router text and the current form state to
            // applyRouterFieldChange, which builds the update passed to onValueChange.
            applyRouterFieldChange(onValueChange, entry, router, password)
            Unit
        }
        19 -> {
            val allRouters = this.captured0 as List<*>
            val viewModel = this.captured1 as UsersViewModel
            val selectedRouterId = this.captured2 as app.ui.usermanager.UiState
            val scope = p as LazyListScope
            // Keys and content types come from the shared helpers with this list. Each row gets
            // the view model and the current state.
            scope.items(
                count = allRouters.size,
                key = IndexedInvoker(SwitchLambda(13), allRouters, 5) as (Int) -> Any,
                contentType = ListItemAccessor(allRouters, 4),
            ) { index ->
                app.ui.usermanager.LazyItemContent(allRouters, viewModel, selectedRouterId).invoke(this, index)
            }
            // An 80 dp spacer item follows the router rows.
            scope.item(content = { Spacer(Modifier.height(80.dp)) })
            Unit
        }
        20 -> {
            val defaultImmersiveStack = this.captured0 as SnapshotStateList<Any>
            val navigator = this.captured1 as NavBackStackEntry
            val backNavigator = this.captured2 as DialogNavigator
            // The back stack entry is added when the effect starts. The returned disposer holds
            // the navigator, the entry and the same list.
            defaultImmersiveStack.add(navigator)
            DashboardEffectDisposer(backNavigator, navigator, defaultImmersiveStack, 2)
        }
        21 -> {
            val activeSocket = this.captured0 as AtomicReference<Socket?>
            val rxJob = this.captured1 as CoroutineContext
            val txJob = this.captured2 as CoroutineContext
            val sock = p as Socket
            // The socket is published first, and then it is closed right away if either job has
            // already finished. The job lookup throws IllegalStateException if a context has no
            // Job.
            activeSocket.set(sock)
            if (rxJob.job.isActive.not() || txJob.job.isActive.not()) sock.close()
            Unit
        }
        22 -> {
            val activity = this.captured0 as WebViewBrowserActivity
            val localizedUser = this.captured1 as String
            val localizedAdmin = this.captured2 as String
            val col = p as MatchResult
            // Fills a template placeholder from the first capture group of the match. OBSERVE_ONLY
            // and ATTEMPTED become "true" or "false". USER and any other name give the localized
            // user or admin text before auto-login is attempted, and an empty string after it.
            when (col.groupValues[1]) {
                "OBSERVE_ONLY" -> activity.observeOnly.toString()
                "USER" -> if (activity.autoLoginAttempted) "" else localizedUser
                "ATTEMPTED" -> activity.autoLoginAttempted.toString()
                else -> if (activity.autoLoginAttempted) "" else localizedAdmin
            }
        }
        23 -> {
            val servers = this.captured0 as List<*>
            val backend = this.captured1 as app.ui.usermanager.UiState
            val viewModel = this.captured2 as UsersViewModel
            val scope = p as LazyListScope
            // Server rows are keyed through the shared selector. Each row gets the current state
            // and the view model.
            scope.items(
                count = servers.size,
                key = IndexedInvoker(SwitchLambda(15), servers, 10) as (Int) -> Any,
                contentType = ListItemAccessor(servers, 9),
            ) { index ->
                app.ui.usermanager.LazyItemContent(servers, backend, viewModel).invoke(this, index)
            }
            // An 80 dp spacer item follows the server rows.
            scope.item(content = { Spacer(Modifier.height(80.dp)) })
            Unit
        }
        24 -> {
            val uiState = this.captured0 as State<UiState>
            val viewModel = this.captured1 as GarleRexViewModel
            val onDeviceClick = this.captured2 as (Any?) -> Any?
            val scope = p as LazyListScope
            // Items are added in a fixed order: an error item only when an error exists, then the
            // item count, then the compare card only in compare mode. One row per router follows,
            // keyed by router id, and a closing item comes last.
            val error = uiState.value.error
            // The "error" key keeps this item stable across recompositions while the error stays
            // present.
            if (error != null) scope.item(key = "error") { ScreenLambda(0, error, viewModel).invoke(this) }
            scope.item { with(ItemCountLambda(uiState)) { invoke() } }
            if (uiState.value.compareMode) scope.item(key = "compare_card") { DashboardSlotLambda(1, uiState, viewModel).invoke(this) }
            val activeRouters = uiState.value.routers
            scope.items(
                count = activeRouters.size,
                key = IndexedInvoker({ router: Any? -> (router as RouterStatus).router.id }, activeRouters, 11) as (Int) -> Any,
                contentType = ListItemAccessor(activeRouters, 10),
            ) { index ->
                ui.hotspot.LazyItemContent(activeRouters, onDeviceClick, viewModel, uiState, 2).invoke(this, index)
            }
            // The closing item is added after the router rows every time, even when the list of
            // routers is empty.
            scope.item(content = { RouterItemContent() })
            Unit
        }
        25 -> {
            val viewModel = this.captured0 as AutomationViewModel
            val code = this.captured1 as MutableState<Any?>
            val script = this.captured2 as Script
            val source = p as String
            // The edited source is saved for the captured script. Afterwards the editor state is
            // cleared to null.
            viewModel.saveScript(source, script)
            code.value = null
            Unit
        }
        26 -> {
            val viewModel = this.captured0 as AutoBackupViewModel
            val uiState = this.captured2 as State<BackupUiState>
            val pendingDelete = this.captured1 as MutableState<BackupFile?>
            val scope = p as LazyListScope
            // The controls item always comes first and has a fixed key, so it stays stable while
            // backups are added or removed.
            scope.item(key = "backup-controls") { BackupContentItem(viewModel, uiState) }
            val backups = uiState.value.backupFiles
            scope.items(
                count = backups.size,
                key = IndexedInvoker({ file: Any? -> (file as BackupFile).name }, backups, 17) as (Int) -> Any,
                contentType = ListItemAccessor(backups, 18),
            ) { index ->
                with(LazyItemContent(backups, viewModel, pendingDelete, 4)) { invoke(index) }
            }
            Unit
        }
        27 -> {
            val viewModel = this.captured0 as ApDiscoveryViewModel
            val showMergeAccessPointConfirm = this.captured1 as MutableState<Boolean>
            val pendingMerge = this.captured2 as FlatNode
            val base = p as FlatNode
            // The pending node is the child and the argument is the base. Both are passed by merge
            // key, and the confirmation dialog is hidden afterwards.
            val childKey = pendingMerge.device.mergeKey
            val baseKey = base.device.mergeKey
            viewModel.mergeAccessPoint(childKey, baseKey)
            showMergeAccessPointConfirm.value = false
            Unit
        }
        28 -> {
            val orderedServers = this.captured0 as List<*>
            val statuses = this.captured1 as Map<String, String>
            val onEdit = this.captured2 as (FlatNode) -> Unit
            val scope = p as LazyListScope
            scope.items(
                count = orderedServers.size,
                key = IndexedInvoker({ node: Any? -> (node as FlatNode).device.mergeKey }, orderedServers, 20) as (Int) -> Any,
                contentType = ListItemAccessor(orderedServers, 24),
            ) { index ->
                with(LazyItemContent(orderedServers, statuses, onEdit, 6)) { invoke(index) }
            }
            Unit
        }
        else -> {
            val onDimensionsChanged = this.captured0 as (Float, Float) -> Any?
            val containerWidth = this.captured1 as MutableFloatState
            val containerHeight = this.captured2 as MutableFloatState
            val coordinates = p as IntSize
            // Width and height are stored as floats before the callback runs, so the callback and
            // later readers see the same values. IntSize(320, 180) gives 320f and 180f.
            containerWidth.floatValue = coordinates.width.toFloat()
            containerHeight.floatValue = coordinates.height.toFloat()
            onDimensionsChanged.invoke(containerWidth.floatValue, containerHeight.floatValue)
            Unit
        }
    }
}
