/*
 * Draws a small "selected" marker: a 14dp check icon followed by a localized label, laid out in
 * one padded row. Both the icon and the text use the `onPrimary` color, so the marker is meant to
 * sit on a primary-colored surface.
 */
package ui.cardgenerator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

@Composable
private fun SelectedBadgeLambda() {
    Row(
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has a null content description because the text next to it already names the
        // state for accessibility services.
        Icon(
            imageVector = AppIcons.checkIcon(),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = MaterialTheme.colorScheme.onPrimary,
        )
        Text(
            text = stringResource(R.string.template_gallery_v3_selected_badge),
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onPrimary,
        )
    }
}
