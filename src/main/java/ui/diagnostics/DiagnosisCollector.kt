@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package ui.diagnostics

import app.dashboard.DashboardViewModel
import app.logins.matchSavedLogins
import app.reports.UsageReportUiState
import app.reports.UsageReportViewModel
import app.router2.RouterSessionScope
import app.routerinfo.RouterIdentity
import app.tasks.CoroutineTaskQueue
import app.ui.composables.ScanUiState
import app.ui.composables.ScanViewModel
import app.ui.subscribers.SessionViewModel
import app.ui.subscribers.SubscriberSection
import app.ui.subscribers.SubscribersUiState
import app.ui.usermanager.UsersViewModel
import app.update.UpdateInfo
import app.update2.AppUpdateViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.update
import kotlin.jvm.internal.Ref

/**
 * One collector class serves several flows; kind picks the branch, and captured must be the
 * matching owner for that kind or the cast throws.
 */
class DiagnosisCollector(val captured: Any, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                value as Long
                val scope = captured as DiagnosticsViewModel
                val currentSession = scope.service.activeSession.value
                // Taking a new generation before any suspension lets an older, still-running load
                // see that it is stale.
                val generation = ++scope.requestCounter
                scope.loginJob?.cancel()
                scope.refreshJob?.cancel()
                scope.pendingSelection = null
                scope.pendingSession = null
                scope.history.clear()
                scope.itemsByKey.clear()
                // State is reset before the null check, so clearing the session also clears the
                // screen.
                scope.mutableState.value = DiagnosisState(
                    sessionLabel = currentSession?.label.orEmpty(),
                )
                if (currentSession == null) {
                    return
                }
                try {
                    val texts = scope.target?.loadHistoryTexts(currentSession.key).orEmpty()
                    // Drops the result if another session change bumped the counter during the
                    // load or the active session id no longer equals the emitted value.
                    if (generation != scope.requestCounter || scope.service.activeSessionId.value != value) {
                        return
                    }
                    scope.history += texts
                    scope.mutableState.value = scope.mutableState.value.copy(history = scope.history.toList())
                } catch (error: CancellationException) {
                    throw error
                } catch (ignored: Exception) {
                    // A failed history load leaves the history empty.
                }
            }
            1 -> {
                value as Long
                val scope = captured as SessionViewModel
                val store = scope.sessionStore
                // The saved route is read before the state reset, and a non-null route reopens the
                // user manager section afterwards.
                val savedRoute = store.savedRoute()
                // Bumping generation lets callbacks from the previous session recognise themselves
                // as stale.
                scope.generation++
                scope.reconnectJob?.cancel()
                val latestSession = store.activeSession.value
                scope.stateFlow.value = SubscribersUiState(
                    routerLabel = latestSession?.label.orEmpty(),
                )
                if (savedRoute != null) {
                    scope.openSection(SubscriberSection.USER_MANAGER)
                }
            }
            2 -> {
                value as RouterSessionScope?
                val scope = captured as UsageReportViewModel
                scope.generation++
                scope.stateFlow.value = UsageReportUiState(isLoading = true)
                scope.reload()
            }
            3 -> {
                val session = value as RouterSessionScope?
                val scope = captured as ScanViewModel
                scope.generation++
                scope.scanJob?.cancel()
                scope.refreshJob?.cancel()
                // The scanned device survives a router change; only the router key and label are
                // replaced.
                scope.stateFlow.update {
                    ScanUiState(
                        device = it.device,
                        routerKey = session?.key,
                        routerLabel = session?.label,
                    )
                }
                // With no session there is nothing to scan, so refresh is skipped.
                if (session != null) {
                    scope.refresh()
                }
            }
            4 -> {
                val list = value as List<*>
                val scope = captured as UsersViewModel
                scope.stateFlow.update { it.copy(entries = list) }
            }
            5 -> {
                val info = value as UpdateInfo
                val scope = captured as AppUpdateViewModel
                val manager = scope.updateManager
                // A store update counts only when its version is newer and its link is not blank;
                // a missing version code yields false.
                val storeUpdate = info.storeVersionCode?.let {
                    manager.isNewer(it) && !info.storeUrl.isNullOrBlank()
                } ?: false
                val directUpdate = info.directVersionCode?.let {
                    manager.isNewer(it) && info.directUrl != null
                } ?: false
                val pendingUpdate = scope.pendingUpdate
                // Forced if the pending update is required, or if an available store or direct
                // update is marked forced.
                val forced = (pendingUpdate != null && manager.isRequired(pendingUpdate)) ||
                    (storeUpdate && info.storeForced) ||
                    (directUpdate && info.directForced)
                scope.stateFlow.update {
                    it.copy(
                        message = info.message,
                        // A pending update is shown when it is forced or its version was not dismissed.
                        showPendingUpdate = pendingUpdate != null && !storeUpdate && !directUpdate &&
                            (forced || scope.dismissedVersionCode != pendingUpdate.versionCode),
                        directUpdateAvailable = directUpdate,
                        storeUpdateAvailable = storeUpdate,
                        forceUpdate = forced,
                    )
                }
            }
            6 -> {
                val identity = value as RouterIdentity?
                val scope = captured as DashboardViewModel
                val name = identity?.name?.trim() ?: ""
                // A blank or whitespace-only name becomes null, so matching sees no name rather
                // than an empty one.
                scope.routerName = if (!name.isBlank()) name else null
                scope.stateFlow.update { previous ->
                    if (previous.savedLogins.isEmpty()) {
                        previous
                    } else {
                        previous.copy(
                            savedLogins = matchSavedLogins(
                                previous.savedLogins,
                                previous.interfaceName,
                                scope.routerName,
                            ),
                        )
                    }
                }
            }
            7 -> {
                val sessionId = value as Long
                val queue = captured as CoroutineTaskQueue
                val jobs = queue.jobs
                // Only a different session id clears the queue; repeating the same id keeps
                // running jobs.
                if (sessionId != queue.sessionId) {
                    queue.sessionId = sessionId
                    // Iterates over a copy because the map is cleared right after.
                    for (job in jobs.values.toList()) {
                        job.cancel()
                    }
                    jobs.clear()
                    // onReset runs after the jobs are cancelled and the map is emptied.
                    queue.onReset()
                }
            }
            8 -> {
                // Channels cannot carry null, so a surrogate is sent instead.
                (captured as ProducerScope<Any>).send(value ?: NULL)
            }
            else -> {
                // Keeps the first value and stops the collection.
                (captured as Ref.ObjectRef<Any?>).element = value
                // Aborting after the first value ends collection without a real error; the caller
                // reads the value from the reference.
                throw AbortFlowException(this)
            }
        }
    }
}
