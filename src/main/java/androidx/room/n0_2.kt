package androidx.room

import com.galnemex.mikrotik.R
import androidx.lifecycle.ViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import java.util.concurrent.CancellationException
import hotspot.CardGeneratorState2
import hotspot.HotspotViewModel
import fendevia.StateChange
import app.fendevia.TrafficViewModel
import app.fendevia.WwwLastComparator
import network.Clock
import network.DeviceInfo
import app.network2.GraphWebService
import app.network2.RouterOsManager
import app.settings2.SavedRouter
import app.mikrotik.api.ApiException
import app.ui.common.ColumnSpec
import app.ui.common.RouterStatusStore
import accesspoints.AccessPointsViewModel
import ui.broadband.MikrotikJob
import ui.upgrade.UpgradePhase
import ui.upgrade.UpgradeViewModel

/**
 * One suspend lambda class serving seven bodies chosen by caseIndex; receiver, payload and flag
 * hold different values per case, so their casts in create and invokeSuspend must match the
 * constructor used.
 */
class n0_2 private constructor(
    private var receiver: Any?,
    completion: Continuation<Any?>?,
    private val payload: Any?,
    private var flag: Boolean,
    private val caseIndex: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    // Suspension point to resume from.
    private var label = 0

    constructor(
        viewModel: ViewModel,
        payload: Any?,
        flag: Boolean,
        completion: Continuation<Any?>?,
        caseIndex: Int,
    ) : this(viewModel, completion, payload, flag, caseIndex)

    constructor(
        database: o0_2,
        flag: Boolean,
        tableNames: Array<String>,
        completion: Continuation<Any?>?,
    ) : this(database, completion, tableNames, flag, 0)

    constructor(
        viewModel: HotspotViewModel,
        flag: Boolean,
        completion: Continuation<Any?>?,
    ) : this(null, completion, viewModel, flag, 1)

    constructor(
        viewModel: UpgradeViewModel,
        completion: Continuation<Any?>?,
    ) : this(null, completion, viewModel, false, 4)

    /**
     * Argument order differs from the primary constructor: the store becomes receiver and the
     * router list becomes payload.
     */
    constructor(
        flag: Boolean,
        store: RouterStatusStore,
        routers: List<*>,
        completion: Continuation<Any?>?,
    ) : this(store, completion, routers, flag, 6)

    /**
     * Each case rebuilds an instance from the same fields, so every invocation starts at label 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (caseIndex) {
            0 -> {
                val instance = n0_2(receiver as o0_2, flag, payload as Array<String>, completion as Continuation<Any?>)
                instance
            }
            1 -> {
                val instance = n0_2(payload as HotspotViewModel, flag, completion as Continuation<Any?>)
                // Case 1 reads the IP address from the first lambda argument, which is stored in
                // receiver here.
                instance.receiver = value
                instance
            }
            2 -> {
                // Cases 2, 3 and 5 go through the ViewModel constructor, which keeps the ViewModel
                // as receiver and the data as payload.
                val instance = n0_2(receiver as HotspotViewModel, payload as List<*>, flag, completion as Continuation<Any?>, 2)
                instance
            }
            3 -> {
                val instance = n0_2(receiver as TrafficViewModel, payload as String, flag, completion as Continuation<Any?>, 3)
                instance
            }
            4 -> {
                val instance = n0_2(payload as UpgradeViewModel, completion as Continuation<Any?>)
                instance
            }
            5 -> {
                val instance = n0_2(receiver as AccessPointsViewModel, payload as String, flag, completion as Continuation<Any?>, 5)
                instance
            }
            else -> {
                val instance = n0_2(flag, receiver as RouterStatusStore, payload as List<*>, completion as Continuation<Any?>)
                instance
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val coroutine = create(p1, p2 as Continuation<*>) as n0_2
                coroutine.invokeSuspend(Result.success(Unit))
            }
            1 -> {
                val coroutine = create(p1, p2 as Continuation<*>) as n0_2
                coroutine.invokeSuspend(Result.success(Unit))
            }
            2 -> {
                val coroutine = create(p1, p2 as Continuation<*>) as n0_2
                coroutine.invokeSuspend(Result.success(Unit))
            }
            3 -> {
                val coroutine = create(p1, p2 as Continuation<*>) as n0_2
                coroutine.invokeSuspend(Result.success(Unit))
            }
            4 -> {
                val coroutine = create(p1, p2 as Continuation<*>) as n0_2
                coroutine.invokeSuspend(Result.success(Unit))
            }
            5 -> {
                val coroutine = create(p1, p2 as Continuation<*>) as n0_2
                coroutine.invokeSuspend(Result.success(Unit))
            }
            else -> {
                val coroutine = create(p1, p2 as Continuation<*>) as n0_2
                coroutine.invokeSuspend(Result.success(Unit))
            }
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            0 -> {
                val database = receiver as o0_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val connectionManager = database.connectionManager
                        // Label is set before the call so a resume finishes in the label 1 branch
                        // without starting a second call.
                        label = 1
                        if (connectionManager.f.V(
                                false,
                                m0_2(database, flag, payload as Array<String>, null),
                                this,
                            ) === COROUTINE_SUSPENDED
                        ) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            1 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Receiver holds the value passed to invoke, set in create for case 1.
                        val ip = receiver as String
                        val repo = (payload as HotspotViewModel).repository
                        val disabled = flag
                        label = 1
                        if (repo.setIpBindingDisabled(ip, disabled, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            2 -> {
                val viewModel = receiver as HotspotViewModel
                val disable = flag
                var outcome: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        outcome = HotspotViewModel.checkSubscriptionAllowed(viewModel, this)
                        if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    // Label 2 comes from the bulk call; its result falls through past the label 1
                    // block straight into the state update.
                    1, 2 -> outcome = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Still at the subscription check: run the bulk change next.
                if (label == 1) {
                    // The bulk change runs only when the subscription check returns true;
                    // otherwise the coroutine ends with no state change.
                    if (!(outcome as Boolean)) return Unit
                    val creds = payload as List<*>
                    // Passed as the per-item callback; it is built in case 1 form, so each item
                    // runs setIpBindingDisabled with the same disable flag.
                    val onGeneratorState = n0_2(viewModel, disable, null)
                    label = 2
                    outcome = viewModel.processEachCounted(creds, null, onGeneratorState, this)
                    if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                val generatorState2 = outcome as CardGeneratorState2
                val stateFlow = viewModel.uiState
                // Retries until compareAndSet wins, so a concurrent state update is never
                // overwritten.
                while (true) {
                    val current = stateFlow.value
                    val newState = current.copy(
                        bulkResult = HotspotViewModel.formatBulkResult(
                            viewModel,
                            if (disable) R.string.action_disable else R.string.action_enable,
                            generatorState2,
                        ),
                    )
                    if (stateFlow.compareAndSet(current, newState)) break
                }
                // Refreshes only if at least one item changed.
                if (generatorState2.successCount > 0) viewModel.refresh()
            }
            3 -> {
                val viewModel = receiver as TrafficViewModel
                if (label != 0 && label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (label == 0) result.getOrThrow()
                try {
                    val outcome: Any?
                    if (label == 0) {
                        label = 1
                        outcome = viewModel.repository.setServiceEnabled(this, payload as String, flag)
                        if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    } else {
                        outcome = result.getOrThrow()
                    }
                    val updated = outcome as GraphWebService
                    val ss = viewModel.stateFlow
                    while (true) {
                        val cur = ss.value
                        // Any entry with the same name is replaced by the updated service, then
                        // the list is re-sorted with WwwLastComparator.
                        val newList = (cur.graphWebServices.filter { it.name != updated.name } + updated)
                            .sortedWith(WwwLastComparator())
                        val next = cur.copy(graphWebServices = newList, statusMessage = null, genericError = null)
                        if (ss.compareAndSet(cur, next)) break
                    }
                    // In realtime mode the summary is not refreshed here.
                    if (viewModel.stateFlow.value.selectedPeriod != Clock.REALTIME) viewModel.refreshSummary()
                } catch (t: Exception) {
                    // Cancellation must propagate rather than appear as an error message.
                    if (t is CancellationException) throw t
                    if (t is ApiException) {
                        viewModel.updateState(StateChange(1))
                    } else {
                        val ss = viewModel.stateFlow
                        while (true) {
                            val cur = ss.value
                            // Falls back to toString when the exception has no message.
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
                // The loading phase is shown only on the first entry, not again on resume.
                if (label == 0) {
                    result.getOrThrow()
                    while (true) {
                        val value = stateFlow.value
                        val newState = value.copy(
                            phase = UpgradePhase.LOADING,
                            error = null,
                        )
                        if (stateFlow.compareAndSet(value, newState)) break
                    }
                } else if (label != 1 && label != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    val info: DeviceInfo
                    val isV6: Boolean
                    val pkgResult: Any?
                    if (label == 2) {
                        // Resumed after the package listing; device info was kept across the suspension.
                        info = receiver as DeviceInfo
                        isV6 = flag
                        pkgResult = result.getOrThrow()
                    } else {
                        val infoResult: Any?
                        if (label == 0) {
                            label = 1
                            infoResult = repository.getSystemInfo(this)
                            if (infoResult === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } else {
                            infoResult = result.getOrThrow()
                        }
                        info = infoResult as DeviceInfo
                        // A version such as "6.48" sets isV6 to true; "7.1" sets it to false.
                        isV6 = info.version.startsWith("6.")
                        // Stored in fields because locals are lost across the package listing
                        // suspension.
                        receiver = info
                        flag = isV6
                        label = 2
                        pkgResult = repository.api.execute("/system/package/print", this)
                        if (pkgResult === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    // Package rows without a name are dropped.
                    val packages = (pkgResult as List<*>).mapNotNull { pkg -> (pkg as Map<*, *>)["name"] as String? }
                    while (true) {
                        val value2 = stateFlow.value
                        val newState2 = value2.copy(
                            phase = UpgradePhase.READY,
                            deviceInfo = info,
                            isV6 = isV6,
                            packages = packages,
                        )
                        if (stateFlow.compareAndSet(value2, newState2)) break
                    }
                } catch (t: Throwable) {
                    val fallback = viewModel.context.getString(R.string.upgrade_error_fetch_info)
                    UpgradeViewModel.handleError(viewModel, t, fallback)
                }
            }
            5 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val store = (receiver as AccessPointsViewModel).apStore
                        label = 1
                        if (store.saveAutoRefresh(this, payload as String, flag) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            else -> {
                val macs = payload as List<SavedRouter>
                val ms = receiver as RouterStatusStore
                if (label == 0) {
                    result.getOrThrow()
                    val enabled = flag
                    // With the flag off, nothing is refreshed and the status map is left
                    // unchanged.
                    if (!enabled) return Unit
                    // Drops statuses of routers no longer in the list, so the map keys match the
                    // saved ids.
                    ms.statuses.keys.retainAll(macs.map { it.id }.toSet())
                    for (saved in macs) {
                        ms.statuses[saved.id] = ColumnSpec.CHECKING
                    }
                    // An empty router list leaves refreshing false.
                    ms.refreshing.value = macs.isNotEmpty()
                    try {
                        label = 1
                        if (v8.b0.l(MikrotikJob(macs, ms, null, 10), this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (t: Throwable) {
                        // Refreshing is cleared on every exit path, including failure of the job.
                        ms.refreshing.value = false
                        throw t
                    }
                } else if (label == 1) {
                    try {
                        result.getOrThrow()
                    } catch (t: Throwable) {
                        ms.refreshing.value = false
                        throw t
                    }
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ms.refreshing.value = false
            }
        }
        return Unit
    }
}
