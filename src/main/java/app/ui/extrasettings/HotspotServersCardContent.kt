/*
 * Shows the hotspot server status area of a settings card. While loading it shows only a centered
 * spinner; otherwise it shows a summary line of enabled versus total servers, followed by a
 * coloured enable-all button and a refresh icon button. Both click callbacks come from the caller
 * and are routed through rememberDebouncedClick, and the button's colour and caption both follow
 * allEnabled.
 */
package app.ui.extrasettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.LocalExtColors
import app.ui.common.SharedUiComponents.rememberDebouncedClick
import com.galnemex.mikrotik.R

@Composable
fun HotspotServersCardContent(isLoading: Boolean, hotspotId: Int?, enabledCount: Int, totalCount: Int, onClick: () -> Unit, allEnabled: Boolean, onIconClick: () -> Unit) {
    if (isLoading) { Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { CircularProgressIndicator(modifier = Modifier.size(28.dp), strokeWidth = 2.dp) } }
    else {
        // With a hotspotId, the first resource is formatted with the id and both counts, so id 3
        // with 2 of 5 enabled gives the arguments (3, 2, 5). Without an id, the second resource
        // takes just (2, 5).
        Text(if (hotspotId != null) stringResource(R.string.extra_settings_1, hotspotId, enabledCount, totalCount) else stringResource(R.string.extra_settings_2, enabledCount, totalCount), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        Spacer(Modifier.height(8.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            // The container uses the theme's success colour when allEnabled is true and the error
            // colour otherwise. EnableAllLabel receives the same flag, so the colour and caption
            // change together.
            val btnColor = if (allEnabled) LocalExtColors.current.success else MaterialTheme.colorScheme.error
            Button(onClick = rememberDebouncedClick(onClick), shape = RoundedCornerShape(12.dp), colors = ButtonDefaults.buttonColors(containerColor = btnColor)) { EnableAllLabel(allEnabled) }
            IconButton(onClick = rememberDebouncedClick(onIconClick)) { Icon(Icons.Default.Refresh, contentDescription = null, tint = LocalExtColors.current.success, modifier = Modifier.size(20.dp)) }
        }
    }
}
