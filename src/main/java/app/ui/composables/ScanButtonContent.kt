/*
 * Fills a button's row with an icon, a 6dp gap and a text label. The icon and the text both switch
 * on uiState.isScanning: stop while a scan runs, start otherwise. Both read the state during
 * composition, so they change together when scanning starts or stops.
 */
package app.ui.composables

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

class ScanButtonContent(
    private val uiState: State<UiState>
) : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(
        scope: RowScope,
    ) {
        // Reading isScanning here subscribes the content to the state. When it flips, the icon is
        // swapped on the next recomposition.
        val imageVector: ImageVector = if (uiState.value.isScanning) AppIcons.stopIcon() else AppIcons.startIcon()
        val size: Modifier = Modifier.size(20.dp)

        // contentDescription is null because the text next to it already names the action for
        // accessibility services.
        Icon(
            imageVector = imageVector,
            contentDescription = null,
            modifier = size
        )

        Spacer(modifier = Modifier.width(6.dp))

        // Reads isScanning again with the same condition, so the text always agrees with the icon
        // chosen above.
        val buttonText =
            if (uiState.value.isScanning) stringResource(
                R.string.ipscan_stop
            ) else stringResource(R.string.ipscan_start)

        Text(
            text = buttonText
        )

    }

}
