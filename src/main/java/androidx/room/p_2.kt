/*
 * A FlowCollector whose behaviour is chosen by j, with k and l holding whatever that branch needs:
 * a downstream collector, a store, a view model, a listener or a shared Ref holder. Most branches
 * transform or filter each emitted value and pass it to the downstream collector in k, while
 * branch 5 hands it to a listener and branch 4 writes it into a view model's state. Branches 6 to
 * 9 share mutable Ref holders with the code that built the collector, so that code can read what
 * happened after collection ends. The values of j, k and l must match, or the first emission fails
 * with a ClassCastException.
 */
package androidx.room

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.viewModelScope
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.model.WorkSpec
import app.ui.customers.CustomerViewModel
import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.launch
import app.login.PendingTargetTask
import app.login.RouterLoginViewModel
import app.settings2.CloudCredentialStore
import app.settings2.PinnedRootsStore
import app.settings2.SavedRouter
import app.settings2.SelectedTemplateStore
import app.settings2.VpnPrefsKeys
import app.dashboard.BackgroundTask

/**
 * j values 0 to 9 have their own branch and every other value takes the else branch, which q_2
 * reaches with 10.
 */
class p_2(val j: Int, val k: Any?, val l: Any?) : FlowCollector<Any?> {

    /**
     * Reorders the arguments so the collector lands in k and the Serializable, such as a Ref
     * holder, lands in l.
     */
    constructor(serializable: Serializable, collector: FlowCollector<*>, j: Int) : this(j, collector, serializable)

    // Emits START once, the first time the subscriber count becomes positive.
    suspend fun c(count: Int) {
        if (count > 0) {
            // The flag lives in l and persists across calls, so counts 0, 1, 2, 0, 1 emit START
            // only once, at the first 1.
            val started: Ref.BooleanRef = this.l as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                @Suppress("UNCHECKED_CAST") val downstream = this.k as FlowCollector<Any?>
                downstream.emit(SharingCommand.START)
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (this.j) {
            0 -> {
                @Suppress("UNCHECKED_CAST") val invalidated: Set<String> = value as Set<String>
                // Keeps the observed table names that appear (ignoring case) among the invalidated ones.
                val matches = buildSet {
                    // Example: observed ["Users"] with invalidated {"users","orders"} gives
                    // {"Users"}. The observed spelling is kept, and the set drops duplicates.
                    for (table in l as Array<String>) {
                        for (changed in invalidated) {
                            if (table.equals(changed, true)) add(table)
                        }
                    }
                }
                // Nothing is emitted when none of the observed tables changed.
                if (matches.isEmpty()) return
                @Suppress("UNCHECKED_CAST") val downstream = this.k as FlowCollector<Any?>
                downstream.emit(matches)
            }
            1 -> {
                val prefs: Preferences = value as Preferences
                val stored: String? = prefs.get((this.l as SelectedTemplateStore).selectedTemplateKey)
                val trimmed: String? = if (stored != null) stored.trim() else null
                val keep: Boolean
                // A value that is blank after trimming becomes null, just like a missing key. So "
                // abc " emits "abc" and "   " emits null.
                if  (if (trimmed != null) trimmed.isBlank() else false) {
                    keep = false
                } else {
                    keep = true
                }
                var result: String? = null
                if (keep) {
                    if (trimmed != null) {
                        result = trimmed
                    }
                }
                // Null is emitted as well, so downstream also sees the template being cleared.
                @Suppress("UNCHECKED_CAST") val downstream: FlowCollector<Any?> = this.k as FlowCollector<Any?>
                downstream.emit(
                    result
                )
            }
            2 -> {
                val prefs2: Preferences = value as Preferences
                // The raw value, which is null when the key is absent, goes to parseRecords, and
                // only its entries are forwarded.
                val parsed = (this.l as CloudCredentialStore).parseRecords(prefs2.get(VpnPrefsKeys.cloudEntriesKey))
                @Suppress("UNCHECKED_CAST") val downstream = this.k as FlowCollector<Any?>
                downstream.emit(parsed.entries)
            }
            3 -> {
                val prefs3: Preferences = value as Preferences
                val stored: String? = prefs3.get(stringPreferencesKey("pinned_roots"))
                val raw: String
                // A missing key is parsed as an empty string.
                if (stored != null) {
                    raw = stored
                } else {
                    raw = ""
                }
                @Suppress("UNCHECKED_CAST") val downstream = this.k as FlowCollector<Any?>
                downstream.emit((this.l as PinnedRootsStore).parseRoots(raw))
            }
            4 -> {
                // The value carries the saved routers, the router to prefill from, which may be
                // null, and the selected id. k is the shared prefill flag and l is the view model.
                @Suppress("UNCHECKED_CAST") val step = value as Triple<List<SavedRouter>, SavedRouter?, String?>
                val routers: List<SavedRouter> = step.first
                val router: SavedRouter? = step.second
                val selectedId: String? = step.third
                val refBoolean: Ref.BooleanRef = this.k as Ref.BooleanRef
                val viewModel: RouterLoginViewModel = this.l as RouterLoginViewModel
                // The form is filled at most once per flag, and only when a router is supplied.
                // Every later emission only refreshes the list and the label.
                if (!refBoolean.element && router != null) {
                    // First saved router: fill the form from it.
                    refBoolean.element = true
                    // compareAndSet fails if uiState changed between the read and the write, so
                    // the copy is rebuilt from the fresh state and no concurrent update is lost.
                    while (true) {
                        val current = viewModel.uiState.value
                        val newVal = current.copy(
                            host = router.credentials.host,
                            port = router.credentials.port.toString(),
                            useTls = router.credentials.useTls,
                            isPrefilled = true,
                            username = router.credentials.username,
                            password = router.credentials.password,
                            savedRouters = routers,
                            selectedRouterId = selectedId,
                            routerLabel = router.label,
                            usageType = router.usageType
                        )
                        if (viewModel.uiState.compareAndSet(current, newVal)) {
                            break
                        }
                    }
                    // The pending target is launched only on the prefill pass and only while it
                    // has not been handled.
                    if (viewModel.pendingTarget != null && !viewModel.pendingTargetHandled) {
                        viewModel.viewModelScope.launch(block = PendingTargetTask(viewModel, null))
                    }
                } else {
                    while (true) {
                        val current = viewModel.uiState.value
                        // When the selected id matches a router in the new list, that router's
                        // label wins. For example, "r2" labelled "Office" gives "Office", and if
                        // "r2" is gone the current label is kept.
                        val label: String? = if (current.selectedRouterId != null) {
                            val match: SavedRouter? = routers.firstOrNull { it.id == current.selectedRouterId }
                            match?.label ?: current.routerLabel
                        } else {
                            current.routerLabel
                        }
                        val newVal2 = current.copy(
                            savedRouters = routers,
                            routerLabel = label
                        )
                        if (viewModel.uiState.compareAndSet(current, newVal2)) {
                            break
                        }
                    }
                }
                // No relay lookups are started when relayClient is null.
                if (viewModel.relayClient != null) {
                    // Looks up the relay status of cloud routers that have a serial number and no known status yet.
                    for (candidateRouter in routers) {
                        val needsLookup: Boolean
                        if (candidateRouter.isCloudShortcut) {
                            // A null or blank serial number skips the router.
                            val sn: String? = candidateRouter.serialNumber
                            val hasSerial: Boolean
                            if (sn != null) {
                                hasSerial = !sn.isBlank()
                            } else {
                                hasSerial = false
                            }
                            if (hasSerial) {
                                // The check reads the current state at each emission, so routers
                                // whose status is already recorded are not looked up.
                                needsLookup =
                                    !viewModel.uiState.value.remoteRelayStatusByRouterId.containsKey(
                                        candidateRouter.id
                                    )
                            } else {
                                needsLookup = false
                            }
                        } else {
                            needsLookup = false
                        }
                        if (needsLookup) {
                            viewModel.viewModelScope.launch(block = BackgroundTask(candidateRouter, viewModel, null, 17))
                        }
                    }
                }
            }
            5 -> {
                val usageStatus: ConstraintsState = value as ConstraintsState
                val imp: OnConstraintsStateChangedListener = this.k as OnConstraintsStateChangedListener
                val pkg: WorkSpec = this.l as WorkSpec
                // The WorkSpec in l and the new state go to the listener, and nothing is emitted
                // downstream.
                imp.onConstraintsStateChanged(pkg, usageStatus)
            }
            6 -> {
                // Records a failure thrown downstream before passing it on.
                try {
                    @Suppress("UNCHECKED_CAST") val downstream = this.k as FlowCollector<Any?>
                    downstream.emit(value)
                } catch (e: Throwable) {
                    @Suppress("UNCHECKED_CAST")
                    val failure = this.l as Ref.ObjectRef<Throwable?>
                    // Rethrowing keeps the collection failing, while the shared ref shows which
                    // exception came from downstream.
                    failure.element = e
                    throw e
                }
            }
            7 -> {
                // Drops the first value, forwards the rest.
                val collectorIndex: Ref.IntRef = this.l as Ref.IntRef
                val skipped: Int = collectorIndex.element
                // The counter in l starts at whatever the caller set. Starting from 0, the values
                // a, b, c forward b and c, because the first value only raises the counter to 1.
                if (skipped >= 1) {
                    @Suppress("UNCHECKED_CAST") val downstream = this.k as FlowCollector<Any?>
                    downstream.emit(value)
                } else {
                    collectorIndex.element = skipped + 1
                }
            }
            8 -> {
                @Suppress("UNCHECKED_CAST") val predicate = this.k as suspend (Any?) -> Boolean
                // Values that fail the predicate are dropped, and the first one that passes is
                // stored in l.
                if (predicate.invoke(value)) {
                    @Suppress("UNCHECKED_CAST") val result = this.l as Ref.ObjectRef<Any?>
                    result.element = value
                    // Cancelling ends the collection; the value is already stored.
                    throw CancellationException("Flow was aborted, no more elements needed")
                }
            }
            // The emitted number is narrowed to Int before it reaches c.
            9 -> c((value as Number).toInt())
            else -> {
                // The list goes to summarizeByCurrency on the view model in l, and only the
                // summary is emitted.
                @Suppress("UNCHECKED_CAST") val balances = value as List<Nothing>
                @Suppress("UNCHECKED_CAST") val downstream = this.k as FlowCollector<Any?>
                downstream.emit((this.l as CustomerViewModel).summarizeByCurrency(balances))
            }
        }
    }
}
