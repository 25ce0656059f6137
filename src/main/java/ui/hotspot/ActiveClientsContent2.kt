/*
 * Supplies the body of the active-clients screen as a composable taking the scaffold padding: a
 * pull-to-refresh container whose spinner follows the loading flag of the UI state, wrapping the
 * client list. The caller owns all list state (selected and expanded ids, the chosen host, the
 * refreshing and loading flags) as MutableState objects and passes it through unchanged, so the
 * list reads and writes the same state the caller holds.
 */
package ui.hotspot

import app.compose.helpers.ComposableBridge

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.network2.ActiveSession
import app.network2.HotspotHost
import app.ui.common.NotificationQueue

/**
 * Every constructor value is a val captured once, so showing other clients, hosts or colours needs
 * a new instance.
 */
internal class ActiveClientsContent2(
    private val viewModel: ActiveClientsState,
    private val contentPadding: PaddingValues,
    private val uiState: State<ClientListUiState>,
    private val cardColor: Long,
    private val textColor: Long,
    private val clients: List<ActiveSession>,
    private val hosts: List<HotspotHost>,
    private val context: Context,
    private val navigator: NotificationQueue,
    private val selectedIds: MutableState<Set<String>>,
    private val expandedIds: MutableState<Set<String>>,
    private val selectedHost: MutableState<HotspotHost?>,
    private val refreshing: MutableState<Boolean>,
    private val loading: MutableState<Boolean>,
) : @Composable (PaddingValues) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)

    @Composable
    override fun invoke(padding: PaddingValues) {
        // The spinner is driven by uiState.isLoading, not by the separate refreshing state passed
        // down to the list.
        val isRefreshing = uiState.value.isLoading
        val vm = viewModel
        // Remembered per view model, so recomposition reuses one ActionButtons callback until the
        // view model instance changes.
        val onRefresh = remember(vm) { ActionButtons(vm, 1) }
        // The scaffold inset is applied first and contentPadding inside it, both within a box that
        // fills the available space.
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = onRefresh,
            modifier = Modifier.fillMaxSize().padding(padding).padding(contentPadding),
        ) {
            ActiveClientsPullRefreshContent(
                cardColor = cardColor,
                textColor = textColor,
                context = context,
                selectedIds = selectedIds,
                expandedIds = expandedIds,
                selectedHost = selectedHost,
                refreshing = refreshing,
                loading = loading,
                uiState = uiState,
                viewModel = viewModel,
                clients = clients,
                hosts = hosts,
                navigator = navigator,
            )
        }
    }
}
