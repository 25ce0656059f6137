/*
 * Draws the firewall screen body: a pull-to-refresh area holding tabs for filter, NAT, mangle and
 * connections, a loading bar, a last-updated stamp, a search field, an error banner, a bulk action
 * bar and the list for the chosen tab. Every visible value is read from uiState, and every user
 * action goes back to the view model as a FirewallIntent, so the screen keeps no state of its own
 * apart from dialogOpen, which it only reads. Delete requests are not sent as intents here; they
 * go to onDeleteRequest paired with the tab they came from.
 */
package firewall

import app.compose.helpers.ComposableBridge

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.common.AppTopLoadingBar
import app.ui.common.LastUpdatedIndicator
import app.ui.common.SharedUiComponents.errorWithRetry
import app.ui.common.SharedUiComponents.friendlyError
import com.galnemex.mikrotik.R

/**
 * Serves as a composable lambda that takes padding, so it can be passed where a content block is
 * expected; everything else it needs comes from its constructor.
 */
@OptIn(ExperimentalMaterial3Api::class)
class FirewallScreenContent(
    private val viewModel: FirewallViewModel,
    private val contentPadding: PaddingValues,
    private val uiState: State<FirewallUiState>,
    private val dialogOpen: MutableState<Boolean>,
    private val onDeleteRequest: (Pair<String, FirewallTab>) -> Unit,
) : @Composable (PaddingValues) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(padding: PaddingValues) {
        // The refresh spinner follows isLoading, so it stops only when the view model clears that
        // flag after a Refresh. Padding is applied twice: first the padding passed to invoke, then
        // the fixed contentPadding from the constructor.
        PullToRefreshBox(
            isRefreshing = uiState.value.isLoading,
            onRefresh = { viewModel.handleIntent(FirewallIntent.Refresh) },
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(contentPadding),
        ) {

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // ── Tab row ────────────────────────────────────────────────────────
                val tabs = listOf(
                    FirewallTab.FILTER to stringResource(R.string.firewall_tab_filter),
                    FirewallTab.NAT to stringResource(R.string.firewall_tab_nat),
                    FirewallTab.MANGLE to stringResource(R.string.firewall_tab_mangle),
                    FirewallTab.CONNECTIONS to stringResource(R.string.firewall_1),
                )
                // Finds the tab row position from the selected tab, for example NAT gives 1,
                // because the tab row takes an index while the state stores a FirewallTab.
                val selectedIndex = tabs.indexOfFirst { it.first == uiState.value.selectedTab }
                ScrollableTabRow(
                    selectedTabIndex = selectedIndex,
                    modifier = Modifier.fillMaxWidth(),
                    tabs = {
                        tabs.forEach { (tab, label) ->
                            Tab(
                                selected = uiState.value.selectedTab == tab,
                                onClick = {
                                    viewModel.handleIntent(FirewallIntent.SelectTab(tab))
                                },
                                text = { Text(label) },
                            )
                        }
                    },
                )

                // Shown under the tabs as well as the pull-to-refresh spinner, both driven by the
                // same isLoading flag.
                AppTopLoadingBar(isLoading = uiState.value.isLoading)

                // Any timestamp of zero or below is passed on as null, so a screen that has never
                // loaded gets no time value.
                LastUpdatedIndicator(
                    timestamp = uiState.value.lastUpdatedMillis.takeIf { it > 0L },
                    modifier = Modifier.align(Alignment.End),
                )

                // ── Search bar ─────────────────────────────────────────────────────
                AnimatedVisibility(visible = dialogOpen.value) {
                    // The field shows the query held in the view model; each keystroke sends
                    // FilterChanged, and the new text only appears once the state echoes it back.
                    OutlinedTextField(
                        value = uiState.value.searchQuery,
                        onValueChange = {
                            viewModel.handleIntent(FirewallIntent.FilterChanged(it))
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        placeholder = {
                            Text(stringResource(R.string.action_filter_rules))
                        },
                        leadingIcon = {
                            Icon(Icons.Default.Search, contentDescription = null)
                        },
                        singleLine = true,
                    )
                }

                // ── Error banner ───────────────────────────────────────────────────
                if (uiState.value.error != null) {
                    // The error is read again from the state to get a non-null value. Retry sends
                    // the same Refresh intent as a pull gesture.
                    val error = uiState.value.error!!
                    errorWithRetry(
                        message = friendlyError(error),
                        onRetry = { viewModel.handleIntent(FirewallIntent.Refresh) },
                    )
                }

                // ── Bulk action bar ────────────────────────────────────────────────
                AnimatedVisibility(
                    visible = uiState.value.selectedRuleIds.isNotEmpty() || uiState.value.isBulkDeleting,
                ) {
                    // The bar stays visible while isBulkDeleting is true, even if the selection
                    // has already been cleared.
                    BulkActionBar(uiState.value, viewModel)
                }

                // ── Rule list ──────────────────────────────────────────────────────
                when (uiState.value.selectedTab) {
                    // Each rule list gets a delete callback that pairs the rule's string id with
                    // its tab, so the caller can tell which table to delete from.
                    FirewallTab.FILTER -> FilterRulesList(uiState.value, viewModel) {
                        onDeleteRequest(it to FirewallTab.FILTER)
                    }

                    FirewallTab.NAT -> NatRulesList(uiState.value, viewModel) {
                        onDeleteRequest(it to FirewallTab.NAT)
                    }

                    FirewallTab.MANGLE -> MangleRulesList(uiState.value, viewModel) {
                        onDeleteRequest(it to FirewallTab.MANGLE)
                    }

                    // The connections list gets no delete callback, so this tab raises no delete
                    // requests.
                    FirewallTab.CONNECTIONS -> ConnectionsList(uiState.value)
                }
            }
        }
    }

}
