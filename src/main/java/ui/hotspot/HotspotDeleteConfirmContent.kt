/*
 * Shows the delete prompt for a hotspot user profile, naming it or "-" when the name is null, plus
 * a small error-coloured warning carrying the cascade count.
 */
package ui.hotspot

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.network2.HotspotUserProfile
import com.galnemex.mikrotik.R

@Composable
fun HotspotDeleteConfirmContent(
    profile: HotspotUserProfile,
    cascadeCount: Int
) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(stringResource(R.string.hotspot_delete_profile_confirm, profile.name ?: "-"))
        // Only a positive count shows the warning, so 0 leaves the prompt alone, while 3 fills the
        // warning text with 3.
        if (cascadeCount > 0) {
            Text(
                text = stringResource(R.string.hotspot_delete_profile_cascade_warning, cascadeCount),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.error
            )
        }
    }
}
