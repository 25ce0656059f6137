/*
 * Picks the dashboard's scaffold body from the router list. With no routers it shows an empty
 * placeholder, and its click runs a navigation action built on the NavController that the class
 * stores as scrollState. Otherwise a lazy column is built, and a shared dispatcher fills its items
 * from the state, the view model and the content callback. Because the routers are read through
 * State.value, the body recomposes and can switch between the two layouts whenever the list
 * becomes empty or non-empty.
 */
package app.garlerex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dashboard.DispatchingLambda
import androidx.navigation.NavController

/** Scaffold body of the dashboard: an empty placeholder without routers, otherwise the router list. */
internal class DashboardBodyLambda(
    private val contentPadding: PaddingValues,
    private val scrollState: NavController,
    private val uiState: State<*>,
    private val viewModel: GarleRexViewModel,
    private val content: (Any?) -> Unit,
) {
    @Composable
    operator fun invoke(values: PaddingValues) {
        if ((uiState.value as UiState).routers.isEmpty()) {
            // The scaffold's padding is applied first and the captured contentPadding second, so
            // both insets add up.
            val innerModifier = Modifier.fillMaxSize().padding(values).padding(contentPadding)
            EmptyRouterList(
                modifier = innerModifier,
                onClick =
                    remember(scrollState) { DashboardNavigationAction(scrollState, 0) },
            )
        } else {
            val outerModifier = Modifier.fillMaxSize().padding(values).padding(contentPadding)
            // Items get 16dp padding inside the list and a 12dp gap between neighbours.
            LazyColumn(
                modifier = outerModifier,
                contentPadding = PaddingValues(16.dp),
                reverseLayout = false,
                verticalArrangement = Arrangement.spacedBy(12.dp),
                content = {
                    // The list content is handed to the shared dispatcher, which reads the state,
                    // view model and content each time it runs.
                    DispatchingLambda(uiState, viewModel, content, 24).invoke(this)
                },
            )
        }
    }
}
