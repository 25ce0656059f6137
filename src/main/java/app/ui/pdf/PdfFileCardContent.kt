/*
 * Lays out one row of a PDF file list item: an optional checkbox, a tinted file icon tile, a text
 * column with title, optional subtitle, date and size, and trailing preview and delete buttons.
 * The selectable flag switches between two modes: when it is set, the checkbox shows and the
 * buttons are hidden, otherwise the reverse. All state lives with the caller, which passes the
 * size and date as ready-made strings and receives clicks through the three callbacks.
 */
package app.ui.pdf

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import app.icons.AppIcons
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ColumnScope.PdfFileCardContent(
    selectable: Boolean,
    checked: Boolean,
    onToggle: () -> Unit,
    onPreview: () -> Unit,
    onDelete: () -> Unit,
    title: String,
    subtitle: String?,
    size: String,
    date: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        if (selectable) {
            // The new checked value is ignored and onToggle is called instead, so the box shows
            // only what the caller passes in checked.
            Checkbox(
                checked = checked,
                onCheckedChange = { onToggle() }
            )
            Spacer(
                modifier = Modifier.width(4.dp)
            )
        }

        // A fixed 48dp tile with the error container colour at 60% opacity behind an error-tinted
        // file icon; the icon has no content description.
        Card(
            modifier = Modifier.size(48.dp),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.errorContainer.copy(alpha = 0.6f)
            ),
            content = {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Icon(AppIcons.fileIcon(), null, modifier = Modifier.size(26.dp), tint = MaterialTheme.colorScheme.error)
                }
            }
        )

        Spacer(
            modifier = Modifier.width(12.dp)
        )

        // Weight 1 gives the text the space left between the tile and the buttons, which keeps the
        // buttons at the right edge and lets a long title end in an ellipsis.
        androidx.compose.foundation.layout.Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium,

            )

            // Only null hides the subtitle; an empty string still renders a Text.
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.labelSmall,
                )
            }

            // The date sits in a row of its own, and the size goes on the next line below it.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "📅 $date",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 11.sp,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Text(
                text = "💾 $size",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 11.sp,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        // Preview and delete are offered only when the card is not selectable, so no per-file
        // action is available while files are being picked.
        if (!selectable) {
            IconButton(
                onClick = onPreview,
                content = { Icon(AppIcons.visibilityIcon(), null, tint = MaterialTheme.colorScheme.primary) }
            )

            IconButton(
                onClick = onDelete,
                content = { ErrorIcon() }
            )
        }
    }
    return
}
