/*
 * Places a full-width probe button in a lazy list item and decides when it can be pressed.
 */
package ui.networktree

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galnemex.mikrotik.data.model.AccessPointDevice

@Composable
internal fun LazyItemScope.ProbeButtonItem(
    device: AccessPointDevice,
    probing: Boolean,
    onClick: () -> Unit
) {
    // Disabled when the device's IP address is blank or a probe is already running, so a second
    // probe cannot start meanwhile.
    val enabled = device.ipAddress.isNotBlank() && !probing
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
        content = { ProbeButtonContent(probing = probing) }
    )
}
