/*
 * Shows a node's details as a lazy list. Its items come from a remembered ListContentBuilder,
 * which serves as the LazyColumn's LazyListScope content.
 */
package ui.networktree

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.DeviceStatus
import app.topology2.FlatNode
import com.galnemex.mikrotik.data.model.AccessPointDevice
import ui.about.ListContentBuilder

@Composable
fun NodeDetailSheet(
    device: AccessPointDevice,
    deviceName: String,
    deviceId: String,
    label: String,
    status: DeviceStatus,
    node: FlatNode,
    onTogglePin: () -> Unit,
    onToggleExpand: () -> Unit,
    onCustomerClick: () -> Unit,
    onDeviceClick: () -> Unit,
    isExpanded: Boolean,
) {
    // All eleven parameters are keys, so any change, including a new lambda instance for a
    // callback, builds a fresh ListContentBuilder. Callers that pass stable callbacks avoid
    // needless rebuilds.
    val content = remember(
        deviceName, device, deviceId, status, label,
        onTogglePin, onToggleExpand, onCustomerClick, isExpanded, onDeviceClick, node
    ) { ListContentBuilder(device, onTogglePin, onToggleExpand, onCustomerClick, onDeviceClick, deviceName, deviceId, label, status, node, isExpanded) }
    // The 540dp height cap makes the list scroll within that space instead of growing with its
    // content.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 540.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        content = content,
    )
}
