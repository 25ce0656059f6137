/*
 * Renders a small block icon, a 4 dp gap and the blocked type label as three children laid out by
 * the caller's Row, since this is a RowScope extension.
 */
package ui.hotspot

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

@Composable
fun RowScope.BlockedLabelContent() {
    // The null content description leaves the meaning to the text that follows the icon.
    Icon(
        imageVector = AppIcons.blockIcon(),
        contentDescription = null,
        modifier = Modifier.size(16.dp)
    )
    Spacer(Modifier.width(4.dp))
    Text(
        text = stringResource(R.string.ipbindings_type_blocked),
        style = MaterialTheme.typography.labelMedium
    )
}
