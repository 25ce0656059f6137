/*
 * Supplies the row content of the probe button, switching between a running look and an idle look
 * based on the probing flag.
 */
package ui.networktree

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

@Composable
internal fun RowScope.ProbeButtonContent(probing: Boolean) {
    if (probing) {
        // While probing, an 18 dp spinner with a 2 dp stroke takes the icon's place and the label
        // switches to the running text.
        CircularProgressIndicator(
            modifier = Modifier.size(18.dp),
            strokeWidth = 2.dp
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = stringResource(R.string.nt_map_probe_running))
    } else {
        Icon(
            imageVector = AppIcons.probeIcon(),
            contentDescription = null
        )
        // The idle gap is 6 dp, against 8 dp beside the spinner.
        Spacer(modifier = Modifier.width(6.dp))
        Text(text = stringResource(R.string.nt_v2_probe))
    }
}
