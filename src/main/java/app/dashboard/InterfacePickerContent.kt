/*
 * Lays out an interface picker: an optional loading bar, an optional error line, a caption naming
 * the current interface, then a scrollable list with one radio row per name. The caller holds the
 * selection, and a row counts as selected when its name equals currentInterface. Tapping the row
 * or its radio button passes the name to onSelect, and both are disabled while loading. Each row
 * shows a type title above the raw name.
 */
package app.dashboard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.common.AppTopLoadingBar
import com.galnemex.mikrotik.R

@Composable
fun InterfacePickerContent(
    isLoading: Boolean,
    errorMessage: String?,
    currentInterface: String,
    interfaces: List<String>,
    onSelect: (String) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (isLoading) {
            AppTopLoadingBar(isLoading = true)
            Spacer(modifier = Modifier.height(8.dp))
        }

        // Blank or whitespace-only messages are treated like null and show nothing.
        if (!errorMessage.isNullOrBlank()) {
            Text(
                text = errorMessage,
                color = MaterialTheme.colorScheme.error
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        Text(
            text = stringResource(R.string.dashboard_pick_interface_current, currentInterface),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
        Spacer(modifier = Modifier.height(8.dp))

        // The empty message appears only once loading has finished; while loading, an empty list
        // sits under the bar instead.
        if (interfaces.isEmpty() && !isLoading) {
            Text(text = stringResource(R.string.dashboard_pick_interface_empty))
            // Column is inline, so this return leaves InterfacePickerContent itself and the list
            // below is not composed.
            return
        }

        // Height is capped at 420 dp, and longer lists scroll inside that space.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 420.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(interfaces) { item ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(enabled = !isLoading) { onSelect(item) }
                        .padding(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Matching is exact, so a name that differs from currentInterface only in case
                    // or spaces shows as unselected.
                    RadioButton(
                        selected = item == currentInterface,
                        onClick = { onSelect(item) },
                        enabled = !isLoading
                    )
                    Column(modifier = Modifier.weight(1f)) {
                        LocalizedTrafficInterfaceTitle(itemName = item)
                        Text(
                            text = item,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
        }
    }
}

/**
 * The interface's title: its kind for the common name prefixes (ether, bridge, wlan), so the raw
 * name in the line below it is not repeated; any other name is shown as it is.
 */
@Composable
private fun LocalizedTrafficInterfaceTitle(itemName: String) {
    // Trimming and lowercasing let the prefixes match loosely: "  WiFi2" becomes "wifi2" and gets
    // the wifi title, while a name with no matching prefix is shown untrimmed.
    val key = itemName.trim().lowercase()
    val title = when {
        key.startsWith("ether") -> androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.interface_type_port)
        key.startsWith("bridge") -> androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.interface_type_bridge)
        // Names starting with wifi get the same title as wlan names.
        key.startsWith("wlan") || key.startsWith("wifi") -> androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.interface_type_wifi)
        else -> itemName
    }
    Text(text = title, style = MaterialTheme.typography.bodyLarge)
}
