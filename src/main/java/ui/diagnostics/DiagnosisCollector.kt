@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package ui.diagnostics

import app.dashboard.DashboardViewModel
import app.network2.RouterInfo
import app.reports.ReportService
import app.reports.UiState
import app.reports.UsageReportViewModel
import app.router2.RouterSessionScope
import app.tasks.CoroutineTaskQueue
import app.ui.composables.ScanViewModel
import app.ui.subscribers.SessionViewModel
import app.update.AppUpdateSettings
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
                val currentSession = scope.mutableState.value.routerName.takeUnless { it.isBlank() }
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
                    routerName = currentSession.orEmpty(),
                )
                if (currentSession == null) {
                    return
                }
                try {
                    val texts = scope.service.loadHistoryTexts(currentSession)
                    // Drops the result if another session change bumped the counter during the
                    // load or the router name changed meanwhile.
                    if (generation != scope.requestCounter || scope.mutableState.value.routerName != currentSession) {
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
                val store = scope.sessions
                // The session key is read before the state reset, and a non-null key reloads the
                // rows afterwards.
                val savedRoute = store.current()
                // Bumping generation lets callbacks from the previous session recognise themselves
                // as stale.
                scope.generation++
                scope.reconnectJob?.cancel()
                val latestSession = store.activeRouter.value
                scope.state.value = app.ui.subscribers.DiagnosisState(
                    routerLabel = latestSession?.label.orEmpty(),
                )
                if (savedRoute != null) {
                    scope.reconnect()
                }
            }
            2 -> {
                value as RouterSessionScope?
                val scope = captured as UsageReportViewModel
                scope.requestCounter++
                scope.mutableState.value = UiState(isLoading = true)
                scope.refresh(ReportService.HOTSPOT)
            }
            3 -> {
                val session = value as RouterSessionScope?
                val scope = captured as SessionViewModel
                scope.generation++
                scope.reconnectJob?.cancel()
                scope.refreshJob?.cancel()
                // The selected source survives a router change; only the router key and label are
                // replaced.
                scope.state.update {
                    app.ui.subscribers.DiagnosisState(
                        source = it.source,
                        routerKey = session?.key,
                        routerLabel = session?.label,
                    )
                }
                // With no session there is nothing to list, so the reload is skipped.
                if (session != null) {
                    scope.reconnect()
                }
            }
            4 -> {
                val list = value as List<*>
                val scope = captured as ScanViewModel
                scope.mutableUiState.update { it.copy(savedRanges = list as List<String>) }
            }
            5 -> {
                val info = value as AppUpdateSettings
                val scope = captured as AppUpdateViewModel
                // A running download counts only when its version is newer than the installed one
                // and its file path is not blank; a missing version code yields false.
                val downloading = info.activeDownloadVersionCode?.let {
                    it > info.minVersionCode && !info.activeDownloadApkPath.isNullOrBlank()
                } ?: false
                val downloaded = info.downloadedVersionCode?.let {
                    it > info.minVersionCode && info.downloadedApkPath != null
                } ?: false
                val pendingUpdate = scope.updateInfo
                // Forced if the pending update is mandatory or no longer supports the installed
                // version, or if a running or finished download is marked mandatory.
                val forced = (pendingUpdate != null && (pendingUpdate.mandatory || (pendingUpdate.minSupportedVersionCode ?: 0) > info.minVersionCode)) ||
                    (downloading && info.activeDownloadMandatory) ||
                    (downloaded && info.downloadedMandatory)
                scope.uiStateFlow.update {
                    it.copy(
                        downloadedVersionName = if (downloaded) info.downloadedVersionName else null,
                        // A pending update is shown when it is forced or its dialog was not dismissed.
                        updateAvailable = pendingUpdate != null && !downloading && !downloaded &&
                            (forced || !it.dialogDismissed),
                        updateDownloaded = downloaded,
                        updateDownloading = downloading,
                        mandatoryUpdate = forced,
                    )
                }
            }
            6 -> {
                val identity = value as RouterInfo?
                val scope = captured as DashboardViewModel
                val name = identity?.identityName?.trim() ?: ""
                // A blank or whitespace-only name becomes null, so the dashboard shows no name
                // rather than an empty one.
                val routerName = if (!name.isBlank()) name else null
                scope.uiState.update { previous ->
                    if (previous.routerIdentity == routerName) {
                        previous
                    } else {
                        previous.copy(
                            routerIdentity = routerName,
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
