/*
 * Draws the title row of the template gallery. It shows a 26 dp icon tinted with the theme's
 * primary color, a 10 dp gap, and then a bold title stacked over a smaller subtitle in the muted
 * onSurfaceVariant color. It takes no parameters and reads only string resources and
 * MaterialTheme, so its look changes only with locale or theme.
 */
package ui.cardgenerator

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

@Composable
private fun TemplateGalleryHeader() {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(
            imageVector = AppIcons.CardTheme,
            contentDescription = null,
            modifier = Modifier.size(26.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
        Spacer(Modifier.width(10.dp))
        Column {
            Text(stringResource(R.string.template_gallery_1), fontWeight = FontWeight.Bold)
            Text(
                stringResource(R.string.template_gallery_v3_subtitle),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
