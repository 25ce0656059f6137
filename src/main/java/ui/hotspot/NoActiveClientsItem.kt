/*
 * Draws the placeholder row shown inside a lazy list when there are no active hotspot clients: a
 * dimmed wifi icon above a localized message.
 */
package ui.hotspot

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

@Composable
fun LazyItemScope.NoActiveClientsItem() {
    // The fixed 200dp height gives the empty list a visible block of space, and the content is
    // centred within it.
    Box(modifier = Modifier.fillMaxWidth().height(200.dp), contentAlignment = Alignment.Center) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            // The description is null so accessibility services skip the icon and read only the
            // text below; alpha 0.4 dims the icon.
            Icon(AppIcons.wifi, contentDescription = null, modifier = Modifier.size(48.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.4f))
            androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(8.dp))
            Text(text = stringResource(R.string.hotspot_no_active_clients), color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
