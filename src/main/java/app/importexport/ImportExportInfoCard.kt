/*
 * Renders a horizontal info card: a tinted 48dp icon tile on the left and a text column that fills
 * the rest of the width. The heading is formatted with count, a fixed hint line follows, and a
 * third line naming the router appears only when routerName has usable text.
 */
package app.importexport

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

@Composable
fun ImportExportInfoCard(count: Int, routerName: String?) {
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // RoundedCornerShape(14) takes a percent, so on this 48dp tile each corner radius is about
        // 6.7dp. The primary colour at 15% alpha gives a faint backdrop behind the icon, which is
        // tinted with the same colour.
        Box(
            modifier = Modifier.size(48.dp)
                .clip(RoundedCornerShape(14))
                .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.15f)),
            contentAlignment = Alignment.Center
        ) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // read only the text beside it.
            Icon(
                imageVector = AppIcons.infoIcon(),
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                tint = MaterialTheme.colorScheme.primary
            )
        }
        // weight(1f) gives the column whatever width remains after the 48dp tile and the 16dp gap.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                stringResource(R.string.import_export_15, count),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                stringResource(R.string.import_export_16),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
            // A blank name such as "  " is treated like null, so no router line is drawn.
            if (routerName != null && !routerName.isBlank()) {
                Text(
                    stringResource(R.string.export_active_router, routerName),
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
