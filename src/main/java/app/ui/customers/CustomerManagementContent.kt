/*
 * Draws the body of the customer screen, choosing the layout from a width flag. A wide layout
 * shows a list pane, a thin divider and a detail pane side by side. A narrow layout shows only one
 * pane: the detail pane when a customer is selected, otherwise the list. Both panes read their
 * data from State handles at composition, so they redraw when those values change. User actions go
 * to the view model, and outcome messages appear in a snackbar through a coroutine scope. Some
 * actions instead set the dialog state or navigate to a collections route.
 */
package app.ui.customers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.data.db.CustomerProfile
import kotlinx.coroutines.launch
import androidx.navigation.NavController

/**
 * Holds handles to state and helpers created elsewhere and does not copy them, so every read of a
 * State value sees the current data. Nothing here writes to customer, invoice or payment data
 * directly; changes go through the view model.
 */
class CustomerManagementContent(
    private val isWideLayout: Boolean,
    private val viewModel: CustomerViewModel,
    private val selectedCustomer: State<CustomerProfile?>,
    private val context: android.content.Context,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val navController: NavController,
    private val customers: State<List<CustomerProfile>>,
    private val subscriptions: State<List<CustomerSubscription>>,
    private val uiState: State<CustomerUiState>,
    private val invoices: State<List<Invoice>>,
    private val payments: State<List<PaymentRecord>>,
    private val snackbarHostState: androidx.compose.material3.SnackbarHostState,
    private val dialogState: MutableState<CustomerDialogState?>
) {
    /**
     * As an operator, an instance can be called like a composable function, for example
     * content(padding). The innerPadding given by the caller goes on the outer container in each
     * layout.
     */
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Wide screens show list and detail side by side; narrow screens show one of them.
        if (isWideLayout) {
            // Row weights split the width left over after the unweighted 1dp divider, in a 0.43 to
            // 0.57 ratio. For example, a 1001dp row leaves 1000dp, giving the list 430dp and the
            // detail pane 570dp.
            Row(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize(),
                verticalAlignment = Alignment.Top
            ) {
                // Passing the selected id lets the list mark the customer whose details are shown
                // beside it.
                AccountListPane(
                    customers = customers.value,
                    subscriptions = subscriptions.value,
                    uiState = uiState.value,
                    selectedCustomerId = selectedCustomer.value?.id,
                    onQueryChange = viewModel::setQuery,
                    onFilterChange = viewModel::setFilter,
                    onKindChange = viewModel::setKindFilter,
                    onSelectCustomer = { viewModel.selectCustomer(it) },
                    modifier = Modifier
                        .weight(0.43f)
                        .fillMaxHeight()
                )
                // The divider has a fixed width and no weight, so it is sized before the two
                // weighted panes share the rest.
                Box(
                    modifier = Modifier
                        .width(1.dp)
                        .fillMaxHeight()
                        .background(MaterialTheme.colorScheme.outlineVariant)
                )
                // Reading the state once into a local lets the null check smart-cast. The
                // onOpenCollection lambda captures this value, so it navigates with the id shown
                // at composition.
                val profile = selectedCustomer.value
                if (profile == null) {
                    // The placeholder uses the same 0.57 weight as the detail pane, so the list
                    // keeps its width whether or not a customer is selected.
                    EmptyDetail(modifier = Modifier
                        .weight(0.57f)
                        .fillMaxHeight())
                } else {
                    // Edit, delete, subscription edit and subscription toggle read
                    // selectedCustomer again when tapped, and do nothing if it has become null by
                    // then. Snackbar messages are shown inside scope.launch because showSnackbar
                    // is a suspend function that waits until the snackbar is dismissed. Each
                    // message call starts its own coroutine.
                    AccountDetailPane(
                        profile = profile,
                        invoices = invoices.value,
                        payments = payments.value,
                        onCharge = { viewModel.prefillLedger(LedgerDirection.CHARGE) },
                        onPay = { viewModel.prefillLedger(LedgerDirection.PAY) },
                        onEdit = { selectedCustomer.value?.let(viewModel::editCustomer) },
                        onDelete = { selectedCustomer.value?.let(viewModel::deleteCustomer) },
                        onCopyStatement = {
                            viewModel.copyStatement(context) { message ->
                                scope.launch { snackbarHostState.showSnackbar(message) }
                            }
                        },
                        onAddRogueDhcpExclusion = {
                            viewModel.addRogueDhcpExclusion(context)
                        },
                        deviceStatus = uiState.value.deviceStatus,
                        deviceServerStatus = uiState.value.deviceServerStatus,
                        deviceStatusLoading = uiState.value.deviceStatusLoading,
                        deviceStatusError = uiState.value.deviceStatusError,
                        deviceActionBusy = uiState.value.deviceActionBusy,
                        onPingAccount = { viewModel.pingSelected() },
                        onEditSubscription = {
                            selectedCustomer.value?.let {
                                // Setting this MutableState opens the subscription dialog for the
                                // selected profile, with existing set to null. Anything that
                                // observes dialogState recomposes when it changes.
                                dialogState.value = CustomerDialogState(
                                    profileId = it.id,
                                    existing = null
                                )
                            }
                        },
                        onSetSubscriptionEnabled = { enabled ->
                            selectedCustomer.value?.let { current ->
                                viewModel.setSubscriptionEnabled(context, current, enabled) { message ->
                                    scope.launch { snackbarHostState.showSnackbar(message) }
                                }
                            }
                        },
                        onEnableMacBind = viewModel::requestMacEnablePrompt,
                        onOpenCollection = { navController.navigate(Routes.Collections(profile.id)) },
                        modifier = Modifier
                            .weight(0.57f)
                            .fillMaxHeight()
                    )
                }
            }
        } else {
            // In the narrow layout, the selection alone decides which single pane fills the
            // screen. Showing the list again depends on the selection going back to null.
            if (selectedCustomer.value == null) {
                // The selected id is null here because the list is shown only when nothing is
                // selected.
                AccountListPane(
                    customers = customers.value,
                    subscriptions = subscriptions.value,
                    uiState = uiState.value,
                    selectedCustomerId = null,
                    onQueryChange = viewModel::setQuery,
                    onFilterChange = viewModel::setFilter,
                    onKindChange = viewModel::setKindFilter,
                    onSelectCustomer = { viewModel.selectCustomer(it) },
                    modifier = Modifier
                        .padding(innerPadding)
                        .fillMaxSize()
                )
            } else {
                // The null check just above, on the same state in this composition pass, is what
                // lets this branch assert non-null.
                val profile = selectedCustomer.value!!
                // This mirrors the wide detail pane callback for callback, so a change to one
                // branch needs the same change in the other. Only the modifier differs: it fills
                // the padded screen instead of taking a weight.
                AccountDetailPane(
                    profile = profile,
                    invoices = invoices.value,
                    payments = payments.value,
                    onCharge = { viewModel.prefillLedger(LedgerDirection.CHARGE) },
                    onPay = { viewModel.prefillLedger(LedgerDirection.PAY) },
                    onEdit = { selectedCustomer.value?.let(viewModel::editCustomer) },
                    onDelete = { selectedCustomer.value?.let(viewModel::deleteCustomer) },
                    onCopyStatement = {
                        viewModel.copyStatement(context) { message ->
                            scope.launch { snackbarHostState.showSnackbar(message) }
                        }
                    },
                    onAddRogueDhcpExclusion = {
                        viewModel.addRogueDhcpExclusion(context)
                    },
                    deviceStatus = uiState.value.deviceStatus,
                    deviceServerStatus = uiState.value.deviceServerStatus,
                    deviceStatusLoading = uiState.value.deviceStatusLoading,
                    deviceStatusError = uiState.value.deviceStatusError,
                    deviceActionBusy = uiState.value.deviceActionBusy,
                    onPingAccount = { viewModel.pingSelected() },
                    onEditSubscription = {
                        selectedCustomer.value?.let {
                            dialogState.value = CustomerDialogState(
                                profileId = it.id,
                                existing = null
                            )
                        }
                    },
                    onSetSubscriptionEnabled = { enabled ->
                        selectedCustomer.value?.let { current ->
                            viewModel.setSubscriptionEnabled(context, current, enabled) { message ->
                                scope.launch { snackbarHostState.showSnackbar(message) }
                            }
                        }
                    },
                    onEnableMacBind = viewModel::requestMacEnablePrompt,
                    modifier = Modifier
                        .padding(innerPadding)
                        .fillMaxSize(),
                    onOpenCollection = { navController.navigate(Routes.Collections(profile.id)) }
                )
            }
        }
    }
}
