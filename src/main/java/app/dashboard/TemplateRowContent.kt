/*
 * Draws one full-width row for a template: a 16 dp leading icon, the template name inserted into a
 * formatted string resource, and an 18 dp trailing icon, spaced 8 dp apart and centred vertically.
 * Content is an extension on RowScope, so it can only be called from inside a row scope. The
 * weight on the text comes from the inner Row. Giving the text weight 1 keeps the trailing icon
 * pinned at the end, while long names wrap to two lines and then end in an ellipsis.
 */
package app.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

class TemplateRowContent(val template: InterfaceInfo) {
    @Composable
    fun RowScope.Content() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both icons pass a null content description, so accessibility services read only the
            // text.
            Icon(AppIcons.templateIcon(), null, Modifier.size(16.dp))
            Text(
                text = stringResource(R.string.dashboard_57, template.template.name),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSecondaryContainer,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Icon(AppIcons.rowTrailingIcon(), null, Modifier.size(18.dp))
        }
    }
}
