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

/**
 * A stateless hint with no parameters, so one shared object serves every call.
 */
private object HeavyHotspotHintContent : @Composable (ColumnScope) -> Unit {

    @Composable override fun invoke(scope: ColumnScope) = with(scope) {
        // The colour assumes a secondaryContainer background.
        Text(
            stringResource(R.string.um_heavy_hotspot_hint),
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
            color = MaterialTheme.colorScheme.onSecondaryContainer,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
