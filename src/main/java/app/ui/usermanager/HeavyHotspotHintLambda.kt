/*
 * Draws one small hint line from a string resource, padded 12 dp horizontally and 10 dp
 * vertically, with the text colour meant for a secondary container background.
 */
package app.ui.usermanager

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galnemex.mikrotik.R

// Hint text shown inside a card on the user-manager screen.
internal class HeavyHotspotHintLambda {

    /**
     * As a ColumnScope extension operator, it can only be invoked inside a Column's content
     * lambda.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Text(
            text = stringResource(id = R.string.um_heavy_hotspot_hint),
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
            color = MaterialTheme.colorScheme.onSecondaryContainer,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
