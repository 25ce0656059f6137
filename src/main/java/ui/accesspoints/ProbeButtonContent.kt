/*
 * Fills a button row with either a small spinner or a probe icon, followed by a 4 dp spacer and
 * the probe label. Only the leading element changes when loading toggles.
 */
package ui.accesspoints

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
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
internal fun RowScope.ProbeButtonContent(loading: Boolean) {
    if (loading) {
        // The spinner is tinted onPrimary and drawn at 14 dp, slightly smaller than the 16 dp icon
        // it replaces.
        CircularProgressIndicator(
            modifier = Modifier.size(14.dp),
            color = MaterialTheme.colorScheme.onPrimary,
            strokeWidth = 2.dp,
        )
    } else {
        // The icon has no content description, because the label text after it names the action.
        Icon(
            imageVector = AppIcons.probeIcon(),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
    }
    Spacer(Modifier.width(4.dp))
    Text(
        text = stringResource(R.string.ap_v2_probe),
        style = MaterialTheme.typography.labelMedium,
    )
}
