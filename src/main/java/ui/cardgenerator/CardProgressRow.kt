/*
 * Renders one compact row for the current card's progress: a small primary-tinted icon followed by
 * a single line of formatted text. The row's padding and spacing are fixed, and the progress value
 * is supplied once at construction.
 */
package ui.cardgenerator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galnemex.mikrotik.R

import app.icons.AppIcons

class CardProgressRow(
    val progress: String,
) {
    @Composable
    fun ColumnScope.Content() {
        Row(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // A null content description marks the icon as decorative, so accessibility services
            // read only the text.
            Icon(
                AppIcons.currentCardIcon(),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = MaterialTheme.colorScheme.primary
            )
            Text(
                text = stringResource(R.string.card_progress_current_card_value, progress),
                style = MaterialTheme.typography.bodySmall,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
