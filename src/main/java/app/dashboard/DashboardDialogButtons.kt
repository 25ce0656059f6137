package app.dashboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.network2.HotspotActiveClient
import com.galnemex.mikrotik.R

/** How the hotspot active clients list is ordered: by name, or by traffic, largest first. */
internal enum class HotspotClientSort { NAME, TRAFFIC }

/** Closes a dashboard dialog. */
@Composable
internal fun DialogCloseButton(onDismiss: () -> Unit) {
    TextButton(onClick = onDismiss) { Text(stringResource(R.string.close)) }
}

/** Reloads a dialog's list; off while a load is running. */
@Composable
internal fun DialogRefreshButton(onRefresh: () -> Unit, loading: Boolean) {
    TextButton(onClick = onRefresh, enabled = !loading) { Text(stringResource(R.string.refresh)) }
}

@Composable
internal fun HotspotActiveClientsTitle() {
    Text(stringResource(R.string.garlerex_active_users))
}

@Composable
internal fun TrafficInterfacePickerTitle() {
    Text(stringResource(R.string.ap_v2_choose_interface))
}

@Composable
internal fun DisconnectConfirmTitle() {
    Text(stringResource(R.string.hotspot_disconnect))
}

/** Names the client about to be disconnected: its user, else its address, else its MAC. */
@Composable
internal fun DisconnectTargetLabel(target: HotspotActiveClient?) {
    Text(target?.user ?: target?.ip ?: target?.mac ?: "-")
}

/**
 * Disconnects the chosen client by its id, then closes the confirmation; off while the list is
 * loading or when the client has no id.
 */
@Composable
internal fun DisconnectConfirmButton(
    loading: Boolean,
    target: HotspotActiveClient?,
    onDisconnect: (String) -> Unit,
    showConfirm: MutableState<Boolean>,
    clientToDisconnect: MutableState<HotspotActiveClient?>
) {
    val id = target?.id
    TextButton(
        onClick = {
            if (id != null) onDisconnect(id)
            showConfirm.value = false
            clientToDisconnect.value = null
        },
        enabled = !loading && id != null
    ) { Text(stringResource(R.string.action_disconnect), color = MaterialTheme.colorScheme.error) }
}

/** Closes the confirmation and forgets the chosen client. */
@Composable
internal fun DisconnectCancelButton(
    showConfirm: MutableState<Boolean>,
    clientToDisconnect: MutableState<HotspotActiveClient?>
) {
    TextButton(onClick = {
        showConfirm.value = false
        clientToDisconnect.value = null
    }) { Text(stringResource(R.string.cancel)) }
}

/** Label of the button that goes back from a card's details to the list of matches. */
@Composable
internal fun AddToCustomerButtonLabel() {
    Text(stringResource(R.string.back))
}

/** Label of a diagnostic row's action button. */
@Composable
internal fun RowScope.DiagActionButtonContent(text: String) {
    Text(text, style = MaterialTheme.typography.labelSmall)
}
