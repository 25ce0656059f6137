/*
 * Renders the body of a card for one UserLimitation in three stacked parts. A header row shows an
 * icon tile and the limitation name. An optional compact panel holds the limit values, and its
 * layout is left to LimitationDetails. A right-aligned row holds edit and delete buttons. The
 * panel appears only when at least one of the five limit fields holds non-blank text. Each
 * button's callback is passed through SharedUiComponents.rememberDebouncedClick before it reaches
 * the button, not wired in directly.
 */
package app.ui.usermanager2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.network2.UserLimitation
import app.ui.common.AppCompactCard
import app.ui.common.AppIconActionButton
import app.icons.AppIcons
import app.ui.common.SharedUiComponents
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape

@Composable
fun LimitationCardContent(
    item: UserLimitation,
    onEdit: () -> Unit,
    onDelete: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // The tile is a 36 dp square with 10 dp rounded corners on the tertiary container
            // colour, with the 18 dp icon centred in it.
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(MaterialTheme.colorScheme.tertiaryContainer),
                contentAlignment = Alignment.Center
            ) {
                Icon(AppIcons.limitationIcon(), null, modifier = Modifier.size(18.dp), tint = MaterialTheme.colorScheme.onTertiaryContainer)
            }
            Spacer(Modifier.width(8.dp))
            // weight(1f) gives the name the rest of the row's width. A long name is cut to one
            // line with an ellipsis instead of widening the row.
            Text(
                text = item.name,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        // Details are shown only when at least one limit has a non-blank value
        val hasAnyData = listOfNotNull(
            item.downloadLimit,
            item.uploadLimit,
            item.transferLimit,
            item.uptimeLimit,
            item.rateLimit
        ).any { !it.isBlank() }

        // Null fields are dropped before the blank check. A limitation with only a name, and every
        // limit null or blank, shows just the header and the buttons.
        if (hasAnyData) {
            AppCompactCard(
                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 8.dp)
            ) {
                LimitationDetails(item = item)
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The weighted spacer takes up the free width, which pushes both buttons to the end of
            // the row.
            Spacer(Modifier.weight(1f))
            AppIconActionButton(icon = AppIcons.editIcon(), onClick = SharedUiComponents.rememberDebouncedClick(onEdit), tint = MaterialTheme.colorScheme.tertiary)
            AppIconActionButton(icon = AppIcons.deleteIcon(), onClick = SharedUiComponents.rememberDebouncedClick(onDelete), tint = MaterialTheme.colorScheme.error)
        }
    }
}
