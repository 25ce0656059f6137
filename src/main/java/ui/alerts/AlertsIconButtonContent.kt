/*
 * Lays out, inside a Row scope, an 18dp alert icon, a 4dp gap and the alerts_14 string.
 */
package ui.alerts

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
import app.icons.AppIcons
import com.galnemex.mikrotik.R

@Composable
fun RowScope.AlertsIconButtonContent() {
    // With contentDescription null, accessibility services skip the icon and read only the text
    // beside it.
    Icon(
        imageVector = AppIcons.alertIcon,
        contentDescription = null,
        modifier = Modifier.size(18.dp),
    )
    Spacer(Modifier.width(4.dp))
    Text(stringResource(R.string.alerts_14))
}
