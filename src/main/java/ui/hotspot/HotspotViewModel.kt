package ui.hotspot

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dashboard.BulkActionCoroutine
import app.mikrotik.api.ApiException
import app.network2.CustomerRepository
import app.network2.HotspotApi
import app.session.SessionStore
import app.settings2.AuditFileStore
import app.settings2.RouterStore
import app.subscriber.DiagnosisSource
import app.subscriber.SubscriberAdapter
import app.ui.common.ToastType
import com.galnemex.mikrotik.R
import diagnostics.SubscriberRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * Holds hotspot host lists and bulk-action state for the screen; all UI fields live in one
 * immutable UiState that is replaced through update.
 */
class HotspotViewModel(
    private val repo: HotspotApi,
    private val cardDataLogger: AuditFileStore,
    private val context: Context,
    private val subscription: RouterStore?,
    private val subscriberService: SubscriberRepository,
    private val dataRepo: CustomerRepository,
) : ViewModel() {

    private val hotspotSession = SubscriberAdapter(subscriberService, DiagnosisSource.HOTSPOT)

    /**
     * Starts not loading, with empty lists, no error or dialog, INFO toast type and every bulk
     * counter at zero.
     */
    private val uiState = MutableStateFlow(
        UiState(
            false,
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            null,
            null,
            ToastType.INFO,
            false,
            "",
            null,
            false,
            null,
            null,
            false,
            null,
            false,
            0L,
            emptySet(),
            false,
            false,
            0,
            0,
            false,
            0,
            0
        )
    )
    val state = uiState.asStateFlow()

    val selectedIds = mutableSetOf<String>()

    fun setSearchQuery(v: String) {
        uiState.update { it.copy(searchQuery = v) }
    }

    fun dismissDialog() {
        uiState.update { it.copy(showBulkDialog = false) }
    }

    // Clears the selection and every bulk-action field
    fun resetFilter() {
        uiState.update {
            it.copy(
                selectedUserIds = emptySet(),
                showBulkDialog = false,
                bulkInProgress = false,
                bulkProgress = 0,
                bulkTotal = 0,
                showBulkResult = false,
                bulkSucceeded = 0,
                bulkFailed = 0
            )
        }
    }

    fun refresh() {
        viewModelScope.launch(block = HotspotActionCoroutine2(this, null, 7))
    }

    fun handleError(throwable: Throwable, defaultMsg: String) {
        // Cancellation is rethrown so a cancelled coroutine stops instead of being shown as an
        // error message.
        if (throwable is CancellationException) throw throwable

        // Any ApiException is treated as an expired session: the error text is cleared and
        // sessionExpired is raised instead.
        if (throwable is ApiException) {
            uiState.update {
                it.copy(
                    error = null,
                    sessionExpired = true
                )
            }
        } else {
            uiState.update {
                it.copy(
                    error = throwable.message ?: defaultMsg
                )
            }
        }
    }

    fun clearStatus() = uiState.update {
        it.copy(
            sessionExpired = false
        )
    }

    suspend fun checkSubscriptionAllowed(): Boolean {
        // With no RouterStore the check passes; otherwise only trial, pro or lifetime plans,
        // compared case-insensitively, may run bulk actions.
        val isAllowed = subscription?.let {
            it.routerUsageFlow.first().lowercase() in
                    setOf("trial", "pro", "lifetime")
        } ?: true
        if (!isAllowed) {
            uiState.update { it.copy(toastMessage = context.getString(R.string.subscription_pro_required_bulk)) }
        }
        return isAllowed
    }

    fun runBulkAction(actionType: String, ids: List<String?>) {
        if (ids.isEmpty()) return
        // Hosts without an id are dropped, so a null entry in ids never matches anything.
        val hosts = uiState.value.hosts.filter { it.hostId != null && it.hostId in ids }
        // Nothing is launched when none of the ids match a loaded host.
        if (hosts.isEmpty()) return
        viewModelScope.launch(block = BulkActionCoroutine(this, hosts, actionType, null, 25))
    }

    fun formatBulkResult(actionResId: Int, results: CardGeneratorState2): String =
        context.getString(
            R.string.hotspot_bulk_action_result,
            context.getString(actionResId),
            results.succeeded,
            results.failed
        )

    /**
     * Returns an empty string if reading the current session throws.
     */
    fun getSubscriberName(): String = runCatching {
        SessionStore.currentSession(subscriberService.store).name
    }.getOrDefault("")

    /**
     * Runs op on every item in order; a failure is counted and never stops the loop, so succeeded
     * plus failed always equals the list size.
     */
    private suspend fun processEachCounted(
        v: List<Any?>,
        onProgress: ((Int) -> Unit)?,
        op: suspend (x: Any?) -> Unit
    ): CardGeneratorState2 {
        var n = 0
        var m = 0
        var count = 0

        for (x in v) {
            val r = runCatching { op(x) }
            // Progress is reported after each item, success or failure, so it climbs from 1 to the
            // item count.
            count++
            onProgress?.invoke(count)

            if (r.isFailure) m++ else n++
        }
        return CardGeneratorState2(n, m)
    }
}
