/*
 * Renders a hotspot client panel from state the caller owns: a loading bar, an error line, a
 * client count, a search field, two action buttons and a list of tappable client cards. Tapping a
 * card writes selectedClient and clears pendingAction. On the next composition, the card whose
 * client equals selectedClient is highlighted, so selection flows out through the shared states
 * and back in. clients is drawn exactly as given; this body does not filter it by the query.
 */
package app.dashboard

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.common.AppTopLoadingBar

/**
 * The plain inputs are snapshots for one composition; the MutableState inputs are shared with the
 * caller and are both read and written here.
 */
class HotspotClientsBody(
    private val loading: Boolean,
    private val errorMessage: String?,
    private val clients: List<app.network2.HotspotActiveClient>,
    private val searchQuery: androidx.compose.runtime.MutableState<String>,
    private val dialogVisible: androidx.compose.runtime.MutableState<Boolean>,
    private val selectedClient: androidx.compose.runtime.MutableState<app.network2.HotspotActiveClient?>,
    private val pendingAction: androidx.compose.runtime.MutableState<app.network2.HotspotSelectedActionType?>
) : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)
    /**
     * Sections render top to bottom in a full-width column; the loading and error sections each
     * add their own 8dp gap only when they are shown.
     */
    @Composable
    override fun invoke() {
        Column(modifier = Modifier.fillMaxWidth()) {
            if (loading) {
                AppTopLoadingBar(isLoading = true)
                Spacer(modifier = Modifier.height(8.dp))
            }
            // A null, empty or whitespace-only message shows nothing.
            if (!errorMessage.isNullOrBlank()) {
                Text(
                    text = errorMessage,
                    color = MaterialTheme.colorScheme.error
                )
                Spacer(modifier = Modifier.height(8.dp))
            }

            // Counts the list as passed in; for example, three clients formats the string resource
            // with 3.
            Text(
                text = androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.dashboard_hotspot_active_clients_count, clients.size),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Two-way bound: each keystroke writes the caller's searchQuery state, which feeds the
            // field's value back on recomposition.
            OutlinedTextField(
                value = searchQuery.value,
                onValueChange = { searchQuery.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.dashboard_hotspot_active_clients_search)) },
                singleLine = true
            )

            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Only sets dialogVisible; the dialog itself is drawn by whatever reads that
                // state.
                TextButton(onClick = {
                    dialogVisible.value = true
                }) {
                    Text(androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.dashboard_reboot))
                }
                TextButton(onClick = {
                    dialogVisible.value = false
                }) {
                    Text(androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.dashboard_generate_support))
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            // The empty message needs all three conditions. While loading, or when an error is
            // shown, an empty list renders an empty LazyColumn instead, so the message never
            // appears beside the loading bar or the error.
            if (clients.isEmpty() && errorMessage.isNullOrBlank() && !loading) {
                Text(text = androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.dashboard_hotspot_active_clients_empty))
            } else {
                // Height is capped at 420dp, so longer lists scroll inside this box.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 420.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    items(clients) { client ->
                        Card(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // Clearing pendingAction on every tap stops an action picked
                                    // for one client from carrying over to the next; tapping the
                                    // already selected client clears it too.
                                    selectedClient.value = client
                                    pendingAction.value = null
                                },
                            colors = CardDefaults.cardColors(
                                containerColor = if (client == selectedClient.value) {
                                    // The highlight uses equals on HotspotActiveClient, so a
                                    // distinct but equal client object also shows as selected.
                                    MaterialTheme.colorScheme.primaryContainer
                                } else {
                                    MaterialTheme.colorScheme.surface
                                }
                            )
                        ) {
                            // Calls the card content with the Card's column scope as its receiver
                            // argument.
                            HotspotClientsCardContent(client)(this)
                        }
                    }
                }
            }
        }
    }
}
