/*
 * Lays out the inside of a VPN service picker button as one row: a small leading icon, then the
 * chosen entry's label, or a prompt to select one when no entry is given, then a trailing expand
 * icon.
 */
package app.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.settings2.VpnEntry
import com.galnemex.mikrotik.R

@Composable
fun RowScope.VpnServiceButtonContent(
    icon: ImageVector,
    router: VpnEntry?,
) {
    Icon(
        imageVector = icon,
        contentDescription = null,
        modifier = Modifier.size(16.dp)
    )
    Spacer(Modifier.width(6.dp))
    // Weight 1 gives the label all the space between the two icons, and a long label is cut to one
    // line with an ellipsis so the expand icon stays visible.
    Text(
        text = router?.label ?: stringResource(R.string.vpn_service_select),
        style = MaterialTheme.typography.bodySmall,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        modifier = Modifier.weight(1f),
    )
    Icon(
        imageVector = AppIcons.expandIcon(),
        contentDescription = null,
        modifier = Modifier.size(18.dp)
    )
}
