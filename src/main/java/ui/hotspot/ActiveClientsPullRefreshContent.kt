/*
 * Fills its enclosing box with one scrolling lazy list of active clients and leaves every row and
 * header to HostsLazyListContent. The selection set, dialog and menu flags, refresh flag and bulk
 * error holders are passed down as the same MutableState objects the caller owns. Anything the
 * list writes into them is therefore seen by the caller on its next recomposition.
 */
package ui.hotspot

import android.content.Context
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun BoxScope.ActiveClientsPullRefreshContent(
    clients: State<List<ActiveClient>>,
    borderColor: Long,
    textColor: Long,
    filteredClients: List<ActiveClient>,
    clientActions: ActiveClientsAction,
    allClients: List<ActiveClient>,
    context: Context,
    recognitionState: ActiveClientsState,
    selectedClients: MutableState<Set<String>>,
    showDeleteDialog: MutableState<Boolean>,
    showMenu: MutableState<Boolean>,
    isRefreshing: MutableState<Boolean>,
    bulkOperationError: MutableState<String?>,
) {
    // The 16 dp bottom padding goes inside the scrolling area, so the last item can scroll clear
    // of the bottom edge instead of being clipped.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = 16.dp),
    ) {
        // The arguments are positional, so their order follows HostsLazyListContent's parameters,
        // not this function's; several share a type, so swapping two can still compile.
        HostsLazyListContent(
            borderColor,
            textColor,
            context,
            selectedClients,
            showDeleteDialog,
            showMenu,
            isRefreshing,
            bulkOperationError,
            clients,
            clientActions,
            allClients,
            filteredClients,
            recognitionState,
        )
    }
}
