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
import app.accesspoints.AccessPointKeySelectors
import app.accesspoints.AccessPointsViewModel
import app.backups.BackupCard
import app.backups.BackupControls
import app.backups.BackupsUiState
import app.backups.BackupsViewModel
import app.clients.ClientKeySelectors
import app.comparison.CompareCard
import app.comparison.ComparisonComposables
import app.comparison.ComparisonHeader
import app.comparison.ComparisonUiState
import app.comparison.ComparisonViewModel
import app.comparison.ErrorBanner
import app.comparison.RouterComparisonRow
import app.devices.DeviceCard
import app.devices.DeviceKeySelectors
import app.devices.MifiQuotaCard
import app.dictionary.DictionaryKeySelectors
import app.dictionary.DictionaryServerRow
import app.effects.DisposeAction
import app.ui.common.NotificationQueue
import app.ui.common.ToastType
import app.firmware.detectFirmware
import app.hosts.HostKeySelectors
import app.hosts.HostsServerCard
import app.hosts.HostsUiState
import app.hosts.HostsViewModel
import app.importing.ImportHandler
import app.importing.importFile
import app.lifecycle.ResumeEffectObserver
import app.lifecycle.ResumeEffectScope
import app.lists.ItemKeyFunction
import app.logs.AdbLogComposables
import app.logs.ListKeySelectors
import app.logs.LogEntryRow
import app.model.NoteDraft
import app.model.ProviderPresentation
import app.model.RevisionNote
import app.model.ScriptEntry
import app.navigation.EntryKeySelectors
import app.navigation.NavigatorEntry
import app.navigation.RouteNavigator
import app.overlays.OverlayNavigator
import app.requests.TaskRequest
import app.routers.ItemContentTypeAdapter
import app.routers.ItemKeyAdapter
import app.routers.RouterCard
import app.routers.RouterFormState
import app.routers.RouterListComposables
import app.routers.RouterSelection
import app.routers.RoutersViewModel
import app.routers.applyRouterFieldChange
import app.scripts.ScriptsViewModel
import app.servers.ServerBackend
import app.servers.ServerEntryRow
import app.servers.ServerListComposables
import app.servers.ServersViewModel
import app.settings.AdditionalSettingsEditor
import app.stations.DeviceChip
import app.stations.StationsViewModel
import app.storage.BackupKeySelectors
import app.tasks.TaskMonitor
import app.topology.AccessPointNode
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
     * Fixes kind at 11, the branch that reads captured0 as a Context and both other slots as
     * MutableState<String?>.
     */
    constructor(context: Context, captured1: MutableState<*>, captured2: MutableState<*>) :
        this(captured0 = context, captured1 = captured1, captured2 = captured2, kind = 11)

    /**
     * Puts the state in captured1 and the second value in captured2, so a caller's argument order
     * differs from the slot order the branches read.
     */
    constructor(captured0: Any?, captured2: Any?, state: MutableState<*>, kind: Int) :
        this(captured0 = captured0, captured1 = state, captured2 = captured2, kind = kind)

    /**
     * Each branch casts the captured slots and p to the types its own callback expects;
     * constructing with a kind whose slots hold other types fails with ClassCastException on the
     * first invoke.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> {
            val items = this.captured0 as List<HostsChoicePresentation>
            val choice = this.captured1 as MutableState<Boolean>
            val confirmTargetIpText = this.captured2 as MutableState<String>
            val scope = p as LazyListScope
            scope.items(items.size, null, ListItemContentType(0, items, false)) { index ->
                HostChoiceRow(items, index, choice, confirmTargetIpText)
            }
            Unit
        }
        1 -> {
            val viewModel = this.captured0 as DashboardViewModel
            val feedbackMessage = this.captured1 as NotificationQueue
            val context = this.captured2 as Context
            val it = p as String
            viewModel.disconnectHotspotSession(it)
            feedbackMessage.show(context.getString(R.string.hotspot_session_disconnected), ToastType.SUCCESS)
            Unit
        }
        2 -> {
            val routerOsCapabilities = this.captured0 as RouterOsCapabilities
            val navController = this.captured1 as RouteNavigator
            val uiState = this.captured2 as State<DashboardUiState>
            val it = p as String
            // Navigation is suppressed while the upgrade dialog is showing; a route that resolves
            // to null is ignored.
            if (!uiState.value.showUpgradeDialog) {
                resolveRoute(it, routerOsCapabilities)?.let { dest -> navController.navigate(dest) }
            }
            Unit
        }
        3 -> {
            val items = this.captured0 as List<*>
            val locale = this.captured1 as Locale
            val onDeviceClick = this.captured2 as (Any?) -> Any?
            val scope = p as LazyListScope
            scope.items(items.size, ListItemKey(DeviceKeySelectors(2), items, 1), ListItemContentType(2, items, false)) { index ->
                DeviceCard(items, index, locale, onDeviceClick)
            }
            Unit
        }
        4 -> {
            val touchedStations = this.captured0 as SnapshotStateList<Int>
            val dragPosition = this.captured1 as MutableState<Offset?>
            val ringPathPoints = this.captured2 as MutableState<List<Offset>>
            val pt = p as Offset
            // Touched stations are recomputed from scratch for each drag point rather than
            // accumulated.
            touchedStations.clear()
            dragPosition.value = pt
            // A station counts as touched when its ring point lies within 40 pixels of the drag
            // point; for example, a point 30 away is added and one 45 away is not.
            ringPathPoints.value.forEachIndexed { index, pos ->
                if ((pos - pt).getDistance() < 40f && index !in touchedStations) touchedStations.add(index)
            }
            Unit
        }
        5 -> {
            val lifecycleOwner = this.captured0 as LifecycleOwner
            val context = this.captured2 as Context
            val powerSaverState = this.captured1 as MutableState<Boolean>
            val observer = PowerSaverStateObserver(2, context, powerSaverState)
            lifecycleOwner.lifecycle.addObserver(observer)
            // The returned disposer removes the observer when the effect leaves composition, so
            // the observer never outlives it.
            DisposeAction(3, lifecycleOwner, observer)
        }
        6 -> {
            val uiState = this.captured0 as State<HostsUiState>
            val proxyServerText = this.captured1 as MutableState<String>
            val viewModel = this.captured2 as HostsViewModel
            val scope = p as LazyListScope
            val servers = uiState.value.servers
            scope.items(servers.size, ListItemKey(HostKeySelectors(9), servers, 16), ListItemContentType(16, servers, false)) { index ->
                HostsServerCard(servers, index, viewModel, uiState, proxyServerText)
            }
            Unit
        }
        7 -> {
            val lifecycleOwner = this.captured0 as LifecycleOwner
            val effectScope = this.captured1 as ResumeEffectScope
            val effects = this.captured2 as (Any?) -> Any?
            // Shared between the observer and the dispose action.
            val effectResult = Ref.ObjectRef<Any?>()
            val observer = ResumeEffectObserver(effectScope, effectResult, effects)
            lifecycleOwner.lifecycle.addObserver(observer)
            // Removes the observer and releases whatever result the effect stored.
            EffectDisposer(lifecycleOwner, observer, effectResult, 1)
        }
        8 -> {
            val onFileSelected = this.captured0 as (Uri) -> Any?
            val cameraReadinessUri = this.captured1 as MutableState<String?>
            val context = this.captured2 as Context
            val granted = p as Boolean
            val pendingUriValue = cameraReadinessUri.value
            val uri = pendingUriValue?.let { Uri.parse(it) }
            // Cleared before the read test so the same pending value is never delivered twice,
            // even if the read throws.
            cameraReadinessUri.value = null
            val readable = uri?.let { selectedUri ->
                runCatching {
                    // Reading one byte proves the stream can be opened; an empty stream gives -1
                    // and counts as unreadable, and any thrown exception also yields false.
                    context.contentResolver.openInputStream(selectedUri)?.use { it.read() != -1 } ?: false
                }.getOrDefault(false)
            } ?: false
            // Only a non-null uri is passed on, and only if permission was granted or the content
            // could be read anyway.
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
            coroutineScope.launch { importFile(context, uri, onImported) }
            Unit
        }
        10 -> {
            val entries = this.captured0 as List<*>
            val providerPresentation = this.captured1 as ProviderPresentation
            val onSmsClick = this.captured2 as (Any?) -> Any?
            val scope = p as LazyListScope
            scope.items(entries.size, ListItemKey(HostKeySelectors(18), entries, 20), ListItemContentType(20, entries, false)) { index ->
                MifiQuotaCard(entries, index, providerPresentation, onSmsClick)
            }
            Unit
        }
        11 -> {
            val pendingUri = this.captured1 as MutableState<String?>
            val context = this.captured0 as Context
            val onFileSelected = this.captured2 as MutableState<String?>
            val granted = p as Boolean
            val pendingUriValue = pendingUri.value
            // The pending value is cleared before the check, so a failed or denied result cannot
            // be retried with the same value.
            pendingUri.value = null
            val readable = pendingUriValue?.let { selectedUri ->
                runCatching {
                    // Unlike kind 8, readability here means a file descriptor can be opened and
                    // reports a size above zero, so an empty file counts as unreadable.
                    context.contentResolver.openFileDescriptor(Uri.parse(selectedUri), "r")?.use { it.statSize > 0L }
                        ?: false
                }.getOrDefault(false)
            } ?: false
            // A denied permission still delivers the file when it can be read; a null pending
            // value never does.
            if (pendingUriValue != null && (granted || readable)) {
                onFileSelected.value = pendingUriValue
            }
            Unit
        }
        12 -> {
            val existingDevices = this.captured0 as Collection<AccessPointDevice>
            val confirmedIps = this.captured1 as LinkedHashSet<String>
            val confirmedMergeKeys = this.captured2 as Set<String>
            val candidate = p as AccessPointDevice
            // Returns a Boolean predicate: the first failing rule decides, and the final branch
            // needs both a recognisable device and no earlier confirmation.
            when {
                // Devices that cannot be linked against the existing set are rejected before any
                // other test.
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
            val viewModel = this.captured1 as StationsViewModel
            val onDeviceClick = this.captured2 as State<String?>
            val scope = p as LazyListScope
            scope.items(devices.size, ListItemKey(ClientKeySelectors(25), devices, 22), ListItemContentType(22, devices, false)) { index ->
                DeviceChip(devices, index, viewModel, onDeviceClick)
            }
            Unit
        }
        14 -> {
            val wm = this.captured0 as TaskMonitor
            val request = this.captured1 as TaskRequest
            val state = this.captured2 as (Any?) -> Any?
            val workInfo = p as TaskProgress
            // Progress is only forwarded while the tracker still tracks this request, so updates
            // for a dropped request are discarded.
            if (wm.tracker.isTracking(request)) {
                state.invoke(workInfo)
            }
            Unit
        }
        15 -> {
            val pendingAdditionalSettings = this.captured0 as AdditionalSettingsEditor
            val newCustomKey = this.captured1 as String
            val newCustomValue = this.captured2 as String
            val map = p as MutableMap<String, String>
            // A blank key is ignored; a blank value deletes the key rather than storing an empty
            // entry.
            val key = newCustomKey.trim()
            if (key.isNotEmpty()) {
                val value = newCustomValue.trim()
                if (value.isEmpty()) map.remove(key) else map[key] = value
            }
            Unit
        }
        16 -> {
            val entries = this.captured0 as List<*>
            val context = this.captured1 as Context
            val isConnected = this.captured2 as State<Boolean>
            val scope = p as LazyListScope
            scope.items(entries.size, ItemKeyFunction(1, EntryKeySelectors(29), entries), ListItemContentType(28, entries, false)) { index ->
                LogEntryRow(entries, index, context, isConnected)
            }
            // The footer is added after the entries, so it always sits at the end of the list.
            scope.item(content = AdbLogComposables.footer)
            Unit
        }
        17 -> {
            val items = this.captured0 as List<RevisionNote>
            val onValueChange = this.captured1 as (Any?) -> Any?
            val pendingNote = this.captured2 as NoteDraft
            val value = p as String
            // Applies only when exactly one note has this revision; no match or several matches
            // leave the draft unchanged.
            val sameRevisionNote = items.singleOrNull { it.revisionId == value }
            if (sameRevisionNote != null) {
                onValueChange(pendingNote.copy(revisionId = value, swNote = sameRevisionNote.note))
            }
            Unit
        }
        18 -> {
            val router = this.captured0 as String
            val onValueChange = this.captured1 as (Any?) -> Any?
            val entry = this.captured2 as RouterFormState
            val password = p as String
            applyRouterFieldChange(onValueChange, entry, router, password)
            Unit
        }
        19 -> {
            val allRouters = this.captured0 as List<*>
            val viewModel = this.captured1 as RoutersViewModel
            val selectedRouterId = this.captured2 as RouterSelection
            val scope = p as LazyListScope
            scope.items(
                count = allRouters.size,
                key = ItemKeyAdapter(5, ListKeySelectors(13), allRouters),
                contentType = ItemContentTypeAdapter(allRouters, 4),
            ) { index ->
                RouterCard(allRouters, index, viewModel, selectedRouterId)
            }
            scope.item(content = RouterListComposables.footer)
            Unit
        }
        20 -> {
            val defaultImmersiveStack = this.captured0 as SnapshotStateList<Any>
            val navigator = this.captured1 as NavigatorEntry
            val backNavigator = this.captured2 as OverlayNavigator
            // The entry is pushed on composition, and the returned disposer is handed the same
            // stack so it can remove it again.
            defaultImmersiveStack.add(navigator)
            EffectDisposer(backNavigator, navigator, defaultImmersiveStack, 2)
        }
        21 -> {
            val activeSocket = this.captured0 as AtomicReference<Socket?>
            val rxJob = this.captured1 as CoroutineContext
            val txJob = this.captured2 as CoroutineContext
            val sock = p as Socket
            activeSocket.set(sock)
            // The socket is stored first so it can be found for closing; if either job has already
            // ended, the new socket is closed at once instead of being left open with no reader or
            // writer.
            if (rxJob.job.isActive.not() || txJob.job.isActive.not()) sock.close()
            Unit
        }
        22 -> {
            val activity = this.captured0 as WebViewBrowserActivity
            val localizedUser = this.captured1 as String
            val localizedAdmin = this.captured2 as String
            val col = p as MatchResult
            // Group 1 of the match names the placeholder being replaced; once auto-login has been
            // attempted, the user and admin placeholders become empty strings, and any unknown
            // name is treated as the admin one.
            when (col.groupValues[1]) {
                "OBSERVE_ONLY" -> activity.observeOnly.toString()
                "USER" -> if (activity.autoLoginAttempted) "" else localizedUser
                "ATTEMPTED" -> activity.autoLoginAttempted.toString()
                else -> if (activity.autoLoginAttempted) "" else localizedAdmin
            }
        }
        23 -> {
            val servers = this.captured0 as List<*>
            val backend = this.captured1 as ServerBackend
            val viewModel = this.captured2 as ServersViewModel
            val scope = p as LazyListScope
            scope.items(
                count = servers.size,
                key = ItemKeyAdapter(10, AccessPointKeySelectors(19), servers),
                contentType = ItemContentTypeAdapter(servers, 9),
            ) { index ->
                ServerEntryRow(servers, index, backend, viewModel)
            }
            scope.item(content = ServerListComposables.footer)
            Unit
        }
        24 -> {
            val uiState = this.captured0 as State<ComparisonUiState>
            val viewModel = this.captured1 as ComparisonViewModel
            val onDeviceClick = this.captured2 as (Any?) -> Any?
            val scope = p as LazyListScope
            val error = uiState.value.error
            // The error banner and compare card get fixed keys so they keep their identity as they
            // appear and disappear above the list.
            if (error != null) scope.item(key = "error") { ErrorBanner(error, viewModel) }
            // The header has no key, so its identity follows its position in the list.
            scope.item { ComparisonHeader(uiState) }
            if (uiState.value.showCompareCard) scope.item(key = "compare_card") { CompareCard(uiState, viewModel) }
            val activeRouters = uiState.value.routers
            scope.items(
                count = activeRouters.size,
                key = ItemKeyAdapter(11, AccessPointKeySelectors(25), activeRouters),
                contentType = ItemContentTypeAdapter(activeRouters, 10),
            ) { index ->
                RouterComparisonRow(activeRouters, index, onDeviceClick, viewModel, uiState)
            }
            scope.item(content = ComparisonComposables.footer)
            Unit
        }
        25 -> {
            val viewModel = this.captured0 as ScriptsViewModel
            val code = this.captured1 as MutableState<Any?>
            val script = this.captured2 as ScriptEntry
            val source = p as String
            viewModel.saveScript(source, script)
            // Setting the state to null after saving closes the editor.
            code.value = null
            Unit
        }
        26 -> {
            val viewModel = this.captured0 as BackupsViewModel
            val uiState = this.captured2 as State<BackupsUiState>
            val pendingDelete = this.captured1 as MutableState<String?>
            val scope = p as LazyListScope
            scope.item(key = "backup-controls") { BackupControls(viewModel, uiState) }
            val backups = uiState.value.backups
            scope.items(
                count = backups.size,
                key = ItemKeyAdapter(17, BackupKeySelectors(28), backups),
                contentType = ItemContentTypeAdapter(backups, 18),
            ) { index ->
                BackupCard(backups, index, viewModel, pendingDelete)
            }
            Unit
        }
        27 -> {
            val viewModel = this.captured0 as AccessPointsViewModel
            val showMergeAccessPointConfirm = this.captured1 as MutableState<Boolean>
            val pendingMerge = this.captured2 as AccessPointNode
            val base = p as AccessPointNode
            // The pending node is merged into the node passed in, which acts as the base; the
            // confirmation is dismissed once the merge is requested.
            val childKey = pendingMerge.device.mergeKey
            val baseKey = base.device.mergeKey
            viewModel.mergeAccessPoint(childKey, baseKey)
            showMergeAccessPointConfirm.value = false
            Unit
        }
        28 -> {
            val orderedServers = this.captured0 as List<*>
            val statuses = this.captured1 as Map<*, *>
            val onEdit = this.captured2 as (Any?) -> Any?
            val scope = p as LazyListScope
            scope.items(
                count = orderedServers.size,
                key = ItemKeyAdapter(20, DictionaryKeySelectors(15), orderedServers),
                contentType = ItemContentTypeAdapter(orderedServers, 24),
            ) { index ->
                DictionaryServerRow(orderedServers, index, statuses, onEdit)
            }
            Unit
        }
        else -> {
            val onDimensionsChanged = this.captured0 as (Float, Float) -> Any?
            val containerWidth = this.captured1 as MutableFloatState
            val containerHeight = this.captured2 as MutableFloatState
            val coordinates = p as IntSize
            // The pixel size is stored first, and the callback then receives those same stored
            // floats, for example 1080 by 720 becomes 1080f and 720f.
            containerWidth.floatValue = coordinates.width.toFloat()
            containerHeight.floatValue = coordinates.height.toFloat()
            onDimensionsChanged.invoke(containerWidth.floatValue, containerHeight.floatValue)
            Unit
        }
    }
}
