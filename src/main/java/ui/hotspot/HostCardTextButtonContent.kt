/*
 * Draws the inside of a host card's text button: a 16 dp icon, a 4 dp gap and a 12 sp label chosen
 * by one flag.
 */
package ui.hotspot

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

@Composable
internal fun RowScope.HostCardTextButtonContent(is2: Boolean) {
    Icon(AppIcons.hostActionIcon(), contentDescription = null, modifier = Modifier.size(16.dp))
    Spacer(Modifier.width(4.dp))
    Text(
        text = stringResource(if (is2) R.string.hotspot_hosts_2 else R.string.hotspot_hosts_26),
        fontSize = 12.sp,
    )
}
