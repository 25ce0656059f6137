/*
 * Fills a lazy list for the hotspot hosts screen in a fixed order: options header, optional
 * loading row, menu, editor and list-header rows, the limit row, an optional error or empty state,
 * one item per host, optional charts and a footer. All inputs come from the constructor, and
 * uiState is read on each call to choose which conditional items appear.
 */
package ui.hotspot

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.network2.ActiveSession
import app.network2.HotspotHost
import app.routing.AppNavigator
import app.dashboard.ListItemAccessor
import app.ui.files.LazyItemLambda

class HotspotListContent(
    val clients: List<HotspotHost>,
    val sortOption: Int,
    val filterOption: Int,
    val pageIndex: Int,
    val uploadLimit: Long,
    val downloadLimit: Long,
    val showHeader: Boolean,
    val uiState: State<HostsUiState>,
    val expandedState: MutableState<Any?>,
    val actions: ButtonDefaultsHolder,
    val searchState: MutableState<Any?>,
    val sessions: List<ActiveSession>,
    val selectedState: MutableState<Any?>,
    val dialogState: MutableState<Any?>,
    val context: Context,
    val navigator: AppNavigator,
    val refreshState: MutableState<Any?>
) : (LazyListScope) -> Unit {
    /**
     * Items are emitted in call order, so moving a scope.item call moves that row on screen.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item {
			CardOptionLabel(
				sortOption= sortOption,
				filterOption= filterOption,
				pageIndex= pageIndex,
				uploadLimit= uploadLimit,
				downloadLimit= downloadLimit,
				showHeader= showHeader,
				uiState= uiState)()
		}

        chartColors

        // The loading row is added only while uiState reports loading.
        if (uiState.value.isLoading) {
            scope.item(content = AlertsViewModel.loadingItem)
        }
        scope.item {
			MenuSelectAction(
				expandedState= expandedState,
				actions= actions,
				uiState= uiState)()
        }
        scope.item {
			ElementEditorLambdas(
				searchState= searchState,
				actions= actions,
				uiState= uiState)()
        }
        scope.item {
			HostsListItem2(
				sortOption= sortOption,
				filterOption= filterOption,
				pageIndex= pageIndex,
				actions= actions,
				uiState= uiState)()
        }
        // Passes tab index 2, the same value given to each host item below.
        scope.item {
			LimitRow(
            client = sessions,
            actions = actions,
            clients = clients,
            uiState = uiState,
            selectedState = selectedState,
            dialogState = dialogState,
            selectedTabIndex = 2
        )()

        }

        val error = uiState.value.error
        if (error != null) {
            scope.item {
                AccessPointsViewModel(error,)()
            }
        }

    // The empty state shows only when there are no hosts and neither the loading row nor the error
    // row already explains the blank list.
    if (clients.isEmpty() && !uiState.value.isLoading && uiState.value.error == null) {

            scope.item(content = AlertsViewModel.emptyItem)
        }

        // Adds one item per host; keys and content types are produced by ListItemAccessor from the
        // same clients list, and each index is drawn by LazyItemLambda.
        scope.items(
            count = clients.size,
            key = ListItemAccessor(clients,  8 ) ,
        contentType = ListItemAccessor(9, clients, false) ,
        ) { index ->
			LazyItemLambda(
				clients= clients,
				actions= actions,
				context= context,
				scope= navigator,
				uiState= uiState,
				refreshState= refreshState,
			selectedTabIndex = 2
			)(index)

        }
        // Charts check uiState.hosts rather than the clients parameter, so they follow the state's
        // host list.
        if (uiState.value.showCharts && uiState.value.hosts.isNotEmpty()) {
            scope.item {
                BitmapAction(
					pageIndex= pageIndex,
					uploadLimit= uploadLimit,
					downloadLimit= downloadLimit,
					sessions= sessions,
					uiState= uiState
				)()
            }
        }

        // The footer is always appended last, after any charts.
        scope.item(content = AlertsViewModel.footerItem)

    }
}
