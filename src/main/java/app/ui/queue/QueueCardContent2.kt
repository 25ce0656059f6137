/*
 * Renders the body of a card for one simple queue as a composable function over ColumnScope. It
 * shows a header with a status dot, the name and target, and an overflow menu, then a row of
 * upload and download statistics and, when present, a one-line comment. All data arrives through
 * constructor fields, and the caller passes the rate and limit strings already formatted. The
 * caller also owns the expanded state, which the menu both reads and writes, and each menu item
 * closes the menu before running its callback. The alpha field dims the header and comment text
 * and is handed to each statistic, so a faded card keeps the same layout.
 */
package app.ui.queue

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.network2.SimpleQueue
import app.theme.LocalExtColors
import com.galnemex.mikrotik.R

/**
 * Implementing the function type lets an instance go wherever a ColumnScope content lambda is
 * expected. Plain fields are read during composition, so only expanded, as observed state, can
 * change what is shown without a new instance.
 */
class QueueCardContent2(
    @JvmField val item: SimpleQueue,
    @JvmField val alpha: Float,
    @JvmField val expanded: MutableState<Boolean>,
    @JvmField val onEditClick: () -> Unit,
    @JvmField val onDeleteClick: () -> Unit,
    @JvmField val onPauseClick: () -> Unit,
    @JvmField val uploadValue: String,
    @JvmField val uploadLimit: String,
    @JvmField val downloadValue: String,
    @JvmField val downloadLimit: String,
) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Every part of the card sits inside this one nested Column with 14 dp padding on all
        // sides.
        Column(modifier = Modifier.padding(14.dp)) {
            // Header row: status dot, name and target, menu
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // This single value is both the dot's diameter and the gap after it, so changing
                // it resizes both.
                val spacing = 10.dp
                // Disabled is checked first, so a queue that is both disabled and invalid gets the
                // outline colour, not error. Only a queue that is neither gets the success colour.
                val dotColor = when {
                    item.disabled -> MaterialTheme.colorScheme.outline
                    item.invalid -> MaterialTheme.colorScheme.error
                    else -> LocalExtColors.current.success
                }
                Box(Modifier.size(spacing).clip(CircleShape).background(dotColor))
                Spacer(Modifier.width(spacing))
                // Weight 1 gives the text column all the width left after the dot, the gap and the
                // 32 dp button. A long name then ends in an ellipsis instead of pushing the menu
                // button off the card.
                Column(Modifier.weight(1f)) {
                    // A null name falls back to a fixed placeholder string, but an empty or blank
                    // name is shown as it is.
                    Text(
                        item.name ?: "\u2014",
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = alpha),
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleSmall,
                    )
                    Text(
                        item.target ?: "\u2014",
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = alpha),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
                // Wrapping the button and menu in one Box anchors the dropdown to the button's
                // position.
                Box {
                    // The click only sets the shared state to true, and the DropdownMenu below
                    // opens because it reads that same state.
                    IconButton(onClick = { expanded.value = true }, modifier = Modifier.size(32.dp)) {
                        Icon(AppIcons.moreIcon(), null)
                    }
                    // Read on every recomposition, so toggling expanded shows or hides the menu.
                    DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
                        DropdownMenuItem(
                            text = { Text(stringResource(R.string.action_edit)) },
                            leadingIcon = { Icon(AppIcons.edit(), null) },
                            onClick = { expanded.value = false; onEditClick() },
                        )
                        // The label and icon both follow item.disabled, so a disabled queue shows
                        // the enable action and an active one shows disable.
                        DropdownMenuItem(
                            text = { Text(stringResource(if (item.disabled) R.string.action_enable else R.string.action_disable)) },
                            leadingIcon = { Icon(if (item.disabled) AppIcons.enableIcon() else AppIcons.disableIcon(), null) },
                            onClick = { expanded.value = false; onPauseClick() },
                        )
                        // The error colour on both the text and the icon sets delete apart from
                        // the other actions.
                        DropdownMenuItem(
                            text = { Text(stringResource(R.string.action_delete), color = MaterialTheme.colorScheme.error) },
                            leadingIcon = { Icon(AppIcons.deleteIcon(), null, tint = MaterialTheme.colorScheme.error) },
                            onClick = { expanded.value = false; onDeleteClick() },
                        )
                    }
                }
            }

            // Upload and download statistics
            Spacer(Modifier.height(10.dp))
            // Both stats use weight 1, so with the 10 dp spacing each gets half the remaining
            // width. Upload is coloured with the extended theme's info colour and download with
            // the Material tertiary colour, so the two stay distinct in either theme.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // The value and limit strings pass through unchanged, and this card does no
                // formatting of them.
                QueueStat(stringResource(R.string.graph_upload), uploadValue, uploadLimit, LocalExtColors.current.info,
                    AppIcons.uploadIcon(), Modifier.weight(1f), alpha)
                // The download statistic takes its label from the queue_16 resource and uses the
                // same weight, so both columns are equal width.
                QueueStat(stringResource(R.string.queue_16), downloadValue, downloadLimit, MaterialTheme.colorScheme.tertiary,
                    AppIcons.downloadIcon(), Modifier.weight(1f), alpha)
            }

            val comment = item.comment
            // Null and whitespace-only comments are both hidden. The spacer is added only together
            // with the text, so a card without a comment ends straight after the statistics row.
            if (comment != null && !comment.isBlank()) {
                Spacer(Modifier.height(6.dp))
                Text(
                    "\ud83d\udcac " + comment,
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = alpha),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}
