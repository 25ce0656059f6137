/*
 * Holds a set of suspend bodies that act on view models, chosen by caseIndex, each reading
 * receiver, payload and flag in its own way. They switch hotspot bindings, service flags and
 * access-point settings, load upgrade info, and refresh saved-router statuses. Each one writes its
 * result into a state flow through a compareAndSet retry loop, so an update that races with
 * another writer is recomputed from the newer value. Case 2 builds a case 1 instance and hands it
 * on as the per-item action.
 */
package androidx.room

import com.galnemex.mikrotik.R
import androidx.lifecycle.ViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.coroutineScope
import java.util.concurrent.CancellationException
import ui.hotspot.CardGeneratorState2
import ui.hotspot.HotspotViewModel
import fendevia.StateChange
import app.fendevia.TrafficViewModel
import app.fendevia.WwwLastComparator
import network.Clock
import app.network2.GraphWebService
import app.network2.RouterOsManager
import app.settings2.SavedRouter
import app.mikrotik.api.ApiException
import app.ui.common.ColumnSpec
import app.ui.common.RouterStatusStore
import ui.accesspoints.AccessPointsViewModel
import ui.broadband.MikrotikJob
import ui.upgrade.UpgradePhase
import ui.upgrade.UpgradeViewModel

/**
 * One suspend lambda class serving the bodies chosen by caseIndex; receiver, payload and flag
 * hold different values per case, so the casts in invoke must match the constructor used.
 */
class n0_2 private constructor(
    private val receiver: Any?,
    private val payload: Any?,
    private val flag: Boolean,
    private val caseIndex: Int,
) : suspend (Any?) -> Unit {

    /**
     * completion is not stored. caseIndex must match the casts in invoke: 2 expects a
     * HotspotViewModel and a list, 3 a TrafficViewModel and a name string, 5 an
     * AccessPointsViewModel and a string.
     */
    constructor(
        viewModel: ViewModel,
        payload: Any?,
        flag: Boolean,
        completion: Continuation<Any?>?,
        caseIndex: Int,
    ) : this(viewModel, payload, flag, caseIndex)

    /**
     * Case 1 keeps the view model in payload and leaves receiver null.
     */
    constructor(
        viewModel: HotspotViewModel,
        flag: Boolean,
        completion: Continuation<Any?>?,
    ) : this(null, viewModel, flag, 1)

    /**
     * Case 4 reads only payload, and flag is unused.
     */
    constructor(
        viewModel: UpgradeViewModel,
        completion: Continuation<Any?>?,
    ) : this(null, viewModel, false, 4)

    /**
     * Index 6 reaches the else branch, which handles every index outside 1 to 5.
     */
    constructor(
        flag: Boolean,
        store: RouterStatusStore,
        routers: List<*>,
        completion: Continuation<Any?>?,
    ) : this(store, routers, flag, 6)

    /**
     * value is the lambda argument: the launching scope, or for case 1 the IP address of one
     * binding.
     */
    override suspend fun invoke(value: Any?) {
        when (caseIndex) {
            1 -> {
                val ip = value as String
                val repo = (payload as HotspotViewModel).repo
                // flag is passed straight through, so true disables the binding at ip.
                repo.setIpBindingDisabled(ip, flag)
            }
            2 -> {
                val viewModel = receiver as HotspotViewModel
                val disable = flag
                if (!viewModel.checkSubscriptionAllowed()) return
                val creds = payload as List<*>
                // This per-item action is a case 1 lambda that toggles each binding with the same
                // disable flag.
                val onGeneratorState = n0_2(viewModel, disable, null)
                val generatorState2 = viewModel.processEachCounted(creds, null, onGeneratorState) as CardGeneratorState2
                val stateFlow = viewModel.uiState
                while (true) {
                    val current = stateFlow.value
                    val newState = current.copy(
                        actionSuccess = viewModel.formatBulkResult(
                            if (disable) R.string.action_disable else R.string.action_enable,
                            generatorState2,
                        ),
                    )
                    // On a lost race the loop rereads the state and rebuilds the message, keeping
                    // the other writer's changes.
                    if (stateFlow.compareAndSet(current, newState)) break
                }
                // The list is reloaded only when at least one binding changed.
                if (generatorState2.succeeded > 0) viewModel.refresh()
            }
            3 -> {
                val viewModel = receiver as TrafficViewModel
                try {
                    val updated = viewModel.repository.setServiceEnabled(payload as String, flag) as GraphWebService
                    val ss = viewModel.stateFlow
                    while (true) {
                        val cur = ss.value
                        // Drops the old entry with the same name, appends the updated one, then
                        // re-sorts. For example, [a, b] with a new b gives [a, b'] in comparator
                        // order.
                        val newList = (cur.graphWebServices.filter { it.name != updated.name } + updated)
                            .sortedWith(WwwLastComparator())
                        val next = cur.copy(graphWebServices = newList, statusMessage = null, genericError = null)
                        if (ss.compareAndSet(cur, next)) break
                    }
                    // The summary is refreshed unless the selected period is REALTIME.
                    if (viewModel.stateFlow.value.selectedPeriod != Clock.REALTIME) viewModel.refreshSummary()
                } catch (t: Exception) {
                    // Cancellation is rethrown so the coroutine stops instead of showing an error.
                    if (t is CancellationException) throw t
                    if (t is ApiException) {
                        viewModel.updateState(StateChange(1))
                    } else {
                        val ss = viewModel.stateFlow
                        while (true) {
                            val cur = ss.value
                            // A missing message falls back to the exception's toString.
                            val newState = cur.copy(statusMessage = null, genericError = t.message ?: t.toString())
                            if (ss.compareAndSet(cur, newState)) break
                        }
                    }
                }
            }
            4 -> {
                val viewModel = payload as UpgradeViewModel
                val repository: RouterOsManager = viewModel.repository
                val stateFlow = viewModel.mutableState
                // LOADING is published and the old error cleared before any network call, so the
                // screen shows progress.
                while (true) {
                    val value = stateFlow.value
                    val newState = value.copy(
                        phase = UpgradePhase.LOADING,
                        error = null,
                    )
                    if (stateFlow.compareAndSet(value, newState)) break
                }
                try {
                    val info = repository.getSystemInfo()
                    // Only a version beginning with "6." counts. For example, "6.49.10" gives true
                    // and "7.12" gives false.
                    val isV6 = info.version.startsWith("6.")
                    val pkgResult = repository.api.sendWord("/system/package/print")
                    // Entries whose name is null are dropped by mapNotNull.
                    val packages = (pkgResult as List<*>).mapNotNull { pkg -> (pkg as Map<*, *>)["name"] as String? }
                    while (true) {
                        val value2 = stateFlow.value
                        val newState2 = value2.copy(
                            phase = UpgradePhase.READY,
                            systemInfo = info,
                            isV6 = isV6,
                            installedPackages = packages,
                        )
                        if (stateFlow.compareAndSet(value2, newState2)) break
                    }
                } catch (t: Throwable) {
                    val fallback = viewModel.context.getString(R.string.upgrade_error_fetch_info)
                    viewModel.handleError(t, fallback)
                }
            }
            5 -> {
                val store = (receiver as AccessPointsViewModel).apStore
                store.saveAutoRefresh(payload as String, flag)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val macs = payload as List<SavedRouter>
                val ms = receiver as RouterStatusStore
                // With flag false, nothing changes.
                if (!flag) return
                // Statuses for routers no longer in the list are removed. For example, keys {A, B}
                // with routers [B, C] leave {B}, and then B and C are both marked CHECKING.
                ms.statuses.keys.retainAll(macs.map { it.id }.toSet())
                for (saved in macs) {
                    ms.statuses[saved.id] = ColumnSpec.CHECKING
                }
                // refreshing stays false for an empty list.
                ms.refreshing.value = macs.isNotEmpty()
                try {
                    coroutineScope(MikrotikJob(macs, ms, null, 10))
                } finally {
                    ms.refreshing.value = false
                }
            }
        }
    }
}
