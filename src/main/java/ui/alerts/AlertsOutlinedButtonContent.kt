/*
 * Lays out, inside a Row scope, an 18dp access point icon, a 4dp gap and the access_points_22
 * string. The icon has no content description, so the text alone labels the content.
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
fun RowScope.AlertsOutlinedButtonContent() {
    Icon(
        imageVector = AppIcons.accessPointIcon,
        contentDescription = null,
        modifier = Modifier.size(18.dp),
    )
    Spacer(Modifier.width(4.dp))
    Text(stringResource(R.string.access_points_22))
}
