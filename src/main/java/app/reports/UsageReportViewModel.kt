/*
 * Builds a usage report for the hotspot or user manager service of the router in the active
 * session. It combines locally summarized audit logs of generated and deleted cards with live user
 * counts read from that router. Each refresh publishes twice: first the log totals with the
 * previous live counts marked stale, then the same totals with fresh live counts when they could
 * be read. A newer refresh cancels the older one, and results are dropped once a newer request or
 * a different session has taken over.
 */
package app.reports

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mikrotik.api.RouterOsApiSession
import app.network2.HotspotApi
import app.network2.UserManager
import app.network2.UserManagerClient
import app.session.SessionStore
import app.settings2.AuditFileStore
import app.settings2.AuditSource
import app.settings2.CacheEntry
import com.galnemex.mikrotik.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.accesspoints.CoroutineUtils

internal class UsageReportViewModel(
    private val userManagerRepo: UserManagerClient,
    private val userManagerV7Repo: UserManager,
    private val hotspotRepo: HotspotApi,
    private val cardDataLogger: AuditFileStore,
    private val api: RouterOsApiSession,
    internal val sessionBus: SessionStore,
    private val context: Context,
) : ViewModel() {
    internal val mutableState = MutableStateFlow(UiState())
    /**
     * The refresh currently running; it is cancelled before the next one is launched.
     */
    internal var refreshJob: Job? = null
    /**
     * Incremented by each refresh that passes the session check; a refresh writes to state only
     * while its captured id still equals this value, so a newer call wins even if the older job
     * has not yet stopped.
     */
    internal var requestCounter = 0L
    val uiState = this.mutableState.asStateFlow()

    init {
        this.viewModelScope.launch {
            // collectLatest runs this block once per router emission, and each emission starts a
            // hotspot refresh.
            this@UsageReportViewModel.sessionBus.activeRouter.collectLatest {
                refresh(ReportService.HOTSPOT)
            }
        }
    }

    fun refresh(mode: ReportService) {
        // With no active router nothing is loaded, the state is left as it is and the counter is
        // not advanced.
        if (this.sessionBus.current() == null) {
            return
        }
        // Captured before launching so every later check compares against the router that was
        // current when this refresh began.
        val session = this.sessionBus.currentScope()
        val requestId = ++this.requestCounter
        this.refreshJob?.cancel(null)
        // Clears the loading flag for an exception that escapes the try below, but only while the
        // captured session is still current.
        this.refreshJob = viewModelScope.launch(CoroutineExceptionHandler { _, _ ->
            if (this.sessionBus.isCurrent(session)) {
                this.mutableState.update { state -> state.copy(isLoading = false) }
            }
        }) {
            this@UsageReportViewModel.mutableState.update { it.copy(isLoading = true, error = null) }
            var routerVersion = ""
            try {
                // The router version is optional; without it the user manager counts are skipped.
                try {
                    // Asks only for the version property; a missing row or key leaves
                    // routerVersion empty.
                    val resourceMap = this@UsageReportViewModel.api.execute(listOf("/system/resource/print", "=.proplist=version")).firstOrNull() as Map<String, String>?
                    if (resourceMap != null) {
                        val version = resourceMap["version"]
                        if (version != null) {
                            routerVersion = version
                        }
                    }
                } catch (e: CancellationException) {
                    // Rethrown so a cancelled refresh stops here instead of being treated as an
                    // unreadable version.
                    throw e
                } catch (ignored: Exception) {
                }

                // A copy of the published map, so the other service's entry is carried over
                // unchanged.
                val currentData = this@UsageReportViewModel.mutableState.value.data.toMutableMap()
                val previousData = currentData[mode] ?: ServiceData()
                val dataSources = if (mode == ReportService.HOTSPOT) {
                    Pair(AuditSource.HS_GENERATED, AuditSource.HS_DELETED)
                } else {
                    Pair(AuditSource.UM_GENERATED, AuditSource.UM_DELETED)
                }
                val mutableSet = listOf(dataSources.first, dataSources.second)
                // The audit files are summarized on the IO dispatcher.
                val logsMap = withContext(Dispatchers.IO) {
                    this@UsageReportViewModel.cardDataLogger.summarize(mutableSet)
                }

                // getValue throws if the summary lacks a requested source; the outer catch then
                // reports a load failure.
                val totalLogs = logsMap.getValue(dataSources.first) as CacheEntry
                val deletedLogs = logsMap.getValue(dataSources.second) as CacheEntry
                val t1 = System.currentTimeMillis()
                // Interim entry: log totals are final, but the previous live counts are kept with
                // their old timestamp, and the entry is flagged stale and incomplete.
                currentData[mode] = ServiceData(
                    generated = totalLogs,
                    deleted = deletedLogs,
                    live = previousData.live,
                    liveStale = true,
                    isLoaded = true,
                    isComplete = false,
                    lastUpdated = t1,
                    liveUpdatedAt = previousData.liveUpdatedAt
                )

                if (requestId == this@UsageReportViewModel.requestCounter && this@UsageReportViewModel.sessionBus.isCurrent(session)) {
                    this@UsageReportViewModel.mutableState.update {
                        it.copy(
                            routerVersion = routerVersion,
                            data = currentData.toMap()
                        )
                    }
                }

                var liveCounts: LiveCounts? = null
                try {
                    if (mode == ReportService.HOTSPOT) {
                        val stats = this@UsageReportViewModel.hotspotRepo.getUserStats()
                        val active = this@UsageReportViewModel.hotspotRepo.getActiveSessionCount()
                        liveCounts = LiveCounts(stats.users, stats.enabled, stats.disabled, active)
                    } else {
                        // A version such as "7.12" uses the v7 client and "6.48" the older one;
                        // any other value, including an unread version, yields no live counts.
                        if (routerVersion.startsWith("7.", false)) {
                            val users = this@UsageReportViewModel.userManagerV7Repo.getUsers()
                            val disabled = users.count { it.disabled }
                            // Enabled is derived from the disabled count, e.g. 10 users with 3
                            // disabled give 10, 7 and 3; active sessions are not fetched for user
                            // manager.
                            liveCounts = LiveCounts(users.size, users.size - disabled, disabled, null)
                        } else if (routerVersion.startsWith("6.", false)) {
                            val counts = this@UsageReportViewModel.userManagerRepo.countUsers()
                            liveCounts = LiveCounts(counts.users, counts.enabled, counts.disabled, null)
                        } else {
                            liveCounts = null
                        }
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (ignored: Exception) {
                    // A failure reading live counts does not fail the report; the final entry
                    // falls back to the previous counts.
                    liveCounts = null
                }

                val t2 = System.currentTimeMillis()
                // liveStale is true when no fresh counts arrived, and liveUpdatedAt advances only
                // when they did.
                currentData[mode] = ServiceData(
                    generated = totalLogs,
                    deleted = deletedLogs,
                    live = liveCounts ?: previousData.live,
                    liveStale = liveCounts == null,
                    isLoaded = true,
                    isComplete = true,
                    lastUpdated = t2,
                    liveUpdatedAt = if (liveCounts != null) t2 else previousData.liveUpdatedAt
                )

                // isLoading is cleared only here or on error, so a superseded request leaves the
                // flag set for the newer one to clear.
                if (requestId == this@UsageReportViewModel.requestCounter && this@UsageReportViewModel.sessionBus.isCurrent(session)) {
                    this@UsageReportViewModel.mutableState.update {
                        it.copy(
                            isLoading = false,
                            routerVersion = routerVersion,
                            data = currentData.toMap()
                        )
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Interim data already published stays visible alongside the error message.
                if (requestId == this@UsageReportViewModel.requestCounter && this@UsageReportViewModel.sessionBus.isCurrent(session)) {
                    this@UsageReportViewModel.mutableState.update {
                        it.copy(
                            isLoading = false,
                            error = CoroutineUtils.getLocalizedString(this@UsageReportViewModel.context, R.string.usage_reports_load_failed)
                        )
                    }
                }
            }
        }
    }

    /**
     * Stores the period bounds as given; no refresh is started here.
     */
    fun setPeriod(start: String, end: String) {
        this.mutableState.update { it.copy(start = start, end = end) }
    }
}
